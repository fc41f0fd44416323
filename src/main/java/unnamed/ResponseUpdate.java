package unnamed;

/**
 * Update for AdEventLogger carrying the responseInfo.
 */
public final class ResponseUpdate {
    public final AdResponseInfo responseInfo;

    public ResponseUpdate(AdResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }
}
