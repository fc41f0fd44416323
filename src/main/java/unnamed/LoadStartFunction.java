package unnamed;

/**
 * First load stage: keeps the started load's result and passes it on.
 */
public final class LoadStartFunction implements FutureUtil.AsyncFunction {
    public final RequestSignalProvider provider;
    public final LoadResultHolder holder;
    public final AdLoader loader;

    public LoadStartFunction(RequestSignalProvider provider, LoadResultHolder holder, AdLoader loader) {
        this.provider = provider;
        this.holder = holder;
        this.loader = loader;
    }

    @Override
    public DeferredTask apply(Object input) {
        holder.result = input;
        return FutureUtil.immediate(input);
    }
}
