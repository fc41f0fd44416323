package unnamed;

/**
 * Payload of a message; the default instance stands for an unset one.
 */
public final class SettingsPayload {
    private static final SettingsPayload DEFAULT_INSTANCE = new SettingsPayload();

    public static SettingsPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
