package unnamed;

/**
 * Each call builds a new provider instance, so none is shared.
 */
public abstract class ProviderFactory {

    public static Provider createDefault() {
        return new DefaultProvider();
    }

    public static Provider createFallback() {
        return new FallbackProvider();
    }
}
