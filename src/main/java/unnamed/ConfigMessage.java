/*
 * Generated lite message holding an int version and a ConfigPayload, built and parsed through
 * GeneratedRecord. A default instance is created and registered with GeneratedRecord when the
 * class loads. That default is the prototype for parseFrom and newBuilder. dynamicMethod is the
 * dispatch point the base class calls for the initialization flag, field table, new instances,
 * builders and the default.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpw;

public final class ConfigMessage extends GeneratedRecord implements RecordView {
    private static final ConfigMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info.
    private int zze;
    private ConfigPayload zzf;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedRecord.registerDefault(ConfigMessage.class, configMessage);
    }

    public static void setPayload(ConfigMessage configMessage, ConfigPayload payload) {
        // A null payload throws NullPointerException here, before the field is touched.
        payload.getClass();
        configMessage.zzf = payload;
    }

    public static ConfigMessage parseFrom(zzgpw data, ExtensionLookup extensionLookup) {
        return (ConfigMessage) GeneratedRecord.parse(DEFAULT_INSTANCE, data, extensionLookup);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setVersion(ConfigMessage configMessage, int i) {
        configMessage.zze = i;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is 1-based: 1 gives the initialization flag, 3 the field table, 4 a new
        // empty message, 5 a builder and 6 the default instance. 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return GeneratedRecord.messageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final ConfigPayload getPayload() {
        ConfigPayload payload = this.zzf;
        // An unset payload reads as ConfigPayload's default, so this getter does not return null.
        return payload == null ? ConfigPayload.defaultInstance() : payload;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.zze;
    }
}
