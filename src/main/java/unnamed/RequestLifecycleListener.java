package unnamed;

/**
 * Told of the steps of an ad request.
 */
public interface RequestLifecycleListener {
    void onRequestStarted(AdRequestInfo requestInfo);

    void onRequestBuilt(AdRequestInfo requestInfo);

    void onRequestSent(AdRequestInfo requestInfo);

    void onResponseReceived(AdResponseInfo responseInfo);

    void onRequestSkipped();

    void onCacheCheck(boolean hit);

    void onPrefetchCheck(boolean hit);
}
