package unnamed;

/**
 * Listener of the render stage, for its pipeline.
 */
public final class RenderCallbackAdapter {
    public final AdPipeline pipeline;

    public RenderCallbackAdapter(AdPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
