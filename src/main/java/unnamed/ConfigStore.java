package unnamed;

/**
 * Flag store of the internals. No flag values ship with this app, so read is not available.
 */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore instance() {
        return INSTANCE;
    }

    public final Object read(ConfigKey key) {
        throw new UnsupportedOperationException("no flag values in this app");
    }
}
