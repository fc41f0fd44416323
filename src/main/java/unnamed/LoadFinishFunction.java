/*
 * Ends a load chain by answering at once with the result that an earlier stage stored in the
 * shared holder; its own input is not used.
 */
package unnamed;

/**
 * Last load stage: gives the kept result.
 */
public final class LoadFinishFunction implements FutureUtil.AsyncFunction {
    public final LoadResultHolder holder;

    public LoadFinishFunction(LoadResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public DeferredTask apply(Object input) {
        return FutureUtil.immediate(holder.result);
    }
}
