package unnamed;

/**
 * Observes a pipeline task; the pipeline keeps nothing of its outcome.
 */
public final class CacheHitCallback implements FutureUtil.Callback {
    public final AdPipeline pipeline;

    public CacheHitCallback(AdPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
