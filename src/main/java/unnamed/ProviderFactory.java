package unnamed;

/**
 * Each call builds a new provider instance, so none is shared.
 */
public final class ProviderFactory implements InstanceFactory {
    public final InstanceProvider provider;

    public ProviderFactory(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Delegates each call to the provider's get(). Nothing is cached here.
        return this.provider.get();
    }

    public static Provider createDefault() {
        return new DefaultProvider();
    }

    public static Provider createFallback() {
        return new FallbackProvider();
    }
}
