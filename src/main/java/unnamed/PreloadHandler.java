package unnamed;

/**
 * Gives the request of the pipeline.
 */
public interface PreloadHandler {
    DeferredTask requestFuture();
}
