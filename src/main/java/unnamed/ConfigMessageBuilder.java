/*
 * Starts each builder from ConfigMessage's default instance; the constructor argument goes unused.
 */
package unnamed;

/**
 * Builder of a ConfigMessage.
 */
public final class ConfigMessageBuilder extends LiteRecordBuilder {
    public ConfigMessageBuilder(Object unused) {
        super(ConfigMessage.getDefaultInstance());
    }
}
