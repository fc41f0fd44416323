package unnamed;

/**
 * Update for AdEventLogger carrying the requestInfo.
 */
public final class RequestStartedUpdate {
    public final AdRequestInfo requestInfo;

    public RequestStartedUpdate(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
