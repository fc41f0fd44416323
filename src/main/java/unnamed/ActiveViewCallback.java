package unnamed;

/**
 * Where the reply to one active-view request goes.
 */
public final class ActiveViewCallback {
    public final ActiveViewUpdateRequest request;
    public final ResultFuture result;

    public ActiveViewCallback(ActiveViewUpdateRequest request, ResultFuture result) {
        this.request = request;
        this.result = result;
    }
}
