/*
 * A builder that starts from the shared SettingsMessage default instance.
 */
package unnamed;

/**
 * Builder of a SettingsMessage.
 */
public final class SettingsMessageBuilder extends LiteRecordBuilder {
    public SettingsMessageBuilder(Object unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}
