package unnamed;

/**
 * What ProviderFactory.createDefault and createFallback build.
 */
public interface Provider {
}
