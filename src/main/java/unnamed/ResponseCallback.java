package unnamed;

/**
 * Callback of one dispatched request, answering through the shared ResponseFactory.
 */
public final class ResponseCallback {
    public final ResponseFactory responseFactory;

    public ResponseCallback(ResponseFactory responseFactory) {
        this.responseFactory = responseFactory;
    }
}
