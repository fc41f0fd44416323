package unnamed;

/**
 * Update for AdEventLogger carrying the requestInfo.
 */
public final class RequestBuiltUpdate {
    public final AdRequestInfo requestInfo;

    public RequestBuiltUpdate(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
