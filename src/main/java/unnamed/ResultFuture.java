package unnamed;

/**
 * A DeferredTask completed by whoever holds it.
 */
public class ResultFuture extends DeferredTask {
}
