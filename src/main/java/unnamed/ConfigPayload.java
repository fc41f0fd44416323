package unnamed;

/**
 * Payload of a message; the default instance stands for an unset one.
 */
public final class ConfigPayload {
    private static final ConfigPayload DEFAULT_INSTANCE = new ConfigPayload();

    public static ConfigPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
