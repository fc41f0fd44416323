package unnamed;

/**
 * The flags built into this app: the analytics feature is off.
 */
public final class FeatureFlagsImpl implements FeatureFlags {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void compiled() {
    }
}
