package unnamed;

/**
 * The render step of the pipeline.
 */
public interface RenderHandler extends FutureUtil.AsyncFunction {
}
