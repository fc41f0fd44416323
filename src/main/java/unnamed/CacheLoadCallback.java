package unnamed;

/**
 * Observes a pipeline task; the pipeline keeps nothing of its outcome.
 */
public final class CacheLoadCallback implements FutureUtil.Callback {
    public final AdPipeline pipeline;

    public CacheLoadCallback(AdPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
