package unnamed;

/**
 * The flag keys the internals read through ConfigStore.
 */
public final class ConfigKeys {
    public static final ConfigKey skipRenderTimeout = new ConfigKey();
    public static final ConfigKey renderTimeoutSeconds = new ConfigKey();
    public static final ConfigKey mediaContentEnabled = new ConfigKey();
    public static final ConfigKey signalSourceSwitch = new ConfigKey();
}
