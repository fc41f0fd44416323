package unnamed;

/**
 * Creates a new SharedResourceClient on every get call; nothing is kept between calls.
 */
public final class CachedProviderFactory implements InstanceFactory {
    public final InstanceProvider provider;

    public CachedProviderFactory(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The shared resource comes from the static default, not from the provider.
        SharedResource pool = SharedResources.defaultResource;
        NullChecks.requireProvided(pool);
        return new SharedResourceClient(pool);
    }
}
