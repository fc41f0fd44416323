package unnamed;

/**
 * A DeferredTask that FutureChains continues.
 */
public class ChainableResult extends DeferredTask {

    /** Follows the given task. */
    public static ChainableResult from(DeferredTask task) {
        ChainableResult result = new ChainableResult();
        FutureUtil.forward(task, result);
        return result;
    }
}
