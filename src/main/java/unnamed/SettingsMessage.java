/*
 * Generated lite message with three fields: an int version, a zzgpw data value that starts at
 * zzgpw.EMPTY, and a SettingsPayload whose presence can be tested. A default instance is created
 * and registered with GeneratedRecord when the class loads, and it is the prototype for parseFrom
 * and newBuilder. The static setters write the fields directly on the message they are given.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpw;

public final class SettingsMessage extends GeneratedRecord implements RecordView {
    private static final SettingsMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info.
    private int zze;
    private zzgpw zzg = zzgpw.EMPTY;
    private SettingsPayload zzf;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedRecord.registerDefault(SettingsMessage.class, settingsMessage);
    }

    public static SettingsMessage parseFrom(zzgpw data, ExtensionLookup extensionLookup) {
        return (SettingsMessage) GeneratedRecord.parse(DEFAULT_INSTANCE, data, extensionLookup);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPayload(SettingsMessage settingsMessage, SettingsPayload payload) {
        // A null payload throws NullPointerException here, before the field is touched.
        payload.getClass();
        settingsMessage.zzf = payload;
    }

    public static void setData(SettingsMessage settingsMessage, zzgpw data) {
        // No null check is made here, unlike in setPayload.
        settingsMessage.zzg = data;
    }

    public static void setVersion(SettingsMessage settingsMessage, int i) {
        settingsMessage.zze = i;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final zzgpw getData() {
        return this.zzg;
    }

    public final SettingsPayload getPayload() {
        SettingsPayload payload = this.zzf;
        // An unset payload reads as SettingsPayload's default; use hasPayload to tell an unset
        // payload from a default one.
        return payload == null ? SettingsPayload.defaultInstance() : payload;
    }

    public final int getVersion() {
        return this.zze;
    }

    public final boolean hasPayload() {
        // Presence depends only on the reference, so a payload that was explicitly set counts as
        // present even if it equals the default.
        return this.zzf != null;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The same 1-based selector as the other generated records: 1 gives the flag, 3 the field
        // table, 4 a new message, 5 a builder and 6 the default. 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return GeneratedRecord.messageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
