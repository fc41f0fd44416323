package unnamed;

/**
 * Feature flags of the analytics part.
 */
public interface FeatureFlags {
    boolean isEnabled();

    void compiled();
}
