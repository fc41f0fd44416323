/*
 * Both methods create an empty PendingResult, hand it to FutureUtil.transformInto and return it at
 * once. It completes later with the outcome of the task that function returns, or with the failure
 * of input or function.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Chaining of load stages into a PendingResult.
 */
public final class FutureChains {
    private FutureChains() {
    }

    public static PendingResult chainAsync(ChainableResult input, FutureUtil.AsyncFunction function, Executor executor) {
        PendingResult output = new PendingResult();
        FutureUtil.transformInto(input, function, executor, output);
        return output;
    }

    /**
     * Same as chainAsync but takes a PendingResult, so stages can be chained one after another.
     */
    public static PendingResult chain(PendingResult input, FutureUtil.AsyncFunction function, Executor executor) {
        PendingResult output = new PendingResult();
        FutureUtil.transformInto(input, function, executor, output);
        return output;
    }
}
