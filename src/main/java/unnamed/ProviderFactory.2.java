package unnamed;

public final class ProviderFactory implements Factory {
    public final InstanceProvider provider;

    public ProviderFactory(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Delegates each call to provide(). Nothing is cached here.
        return this.provider.provide();
    }
}
