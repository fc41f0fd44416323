package unnamed;

/**
 * Hands on the pipeline's events.
 */
public interface EventDispatcher {
}
