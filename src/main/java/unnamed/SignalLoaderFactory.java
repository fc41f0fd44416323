/*
 * Builds a SignalLoader on the shared ThreadPool default executor. Its source is chosen by the
 * signalSourceSwitch value read from ConfigStore on each get call. Both sources are fetched from
 * their providers before the flag is read, so both are obtained even though only one is passed on.
 */
package unnamed;

public final class SignalLoaderFactory implements InstanceFactory {
    public final InstanceProvider defaultSourceProvider;
    public final InstanceProvider extraSupplier;
    public final InstanceProvider alternateSourceProvider;

    public SignalLoaderFactory(InstanceProvider defaultSourceProvider, InstanceProvider extraSupplier, InstanceProvider alternateSourceProvider) {
        this.defaultSourceProvider = defaultSourceProvider;
        this.extraSupplier = extraSupplier;
        this.alternateSourceProvider = alternateSourceProvider;
    }

    @Override
    public final Object get() {
        DefaultSignalSource defaultSource = (DefaultSignalSource) defaultSourceProvider.get();
        TaskExecutor executor = ThreadPool.defaultExecutor;
        NullChecks.requireProvided(executor);
        AlternateSignalSource alternateSource = (AlternateSignalSource) alternateSourceProvider.get();
        ConfigKey flag = ConfigKeys.signalSourceSwitch;
        // The flag is read again on every get, so a change in ConfigStore affects only loaders
        // built afterward. true selects the alternate source, and a null value throws
        // NullPointerException on unboxing.
        if (((Boolean) ConfigStore.instance().read(flag)).booleanValue()) {
            return new SignalLoader(alternateSource, executor);
        }
        return new SignalLoader(defaultSource, executor);
    }
}
