package unnamed;

/**
 * Update for AdEventLogger carrying the requestInfo.
 */
public final class RequestSentUpdate {
    public final AdRequestInfo requestInfo;

    public RequestSentUpdate(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
