/*
 * Generated lite message whose registered default instance backs creation and building. It holds
 * an int, a boolean, a string and a repeated field of ConfigEntry records. Of these, only the
 * string is exposed, through getText.
 */
package unnamed;

public final class TextConfig extends GeneratedRecord implements RecordView {

    private static final TextConfig DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info.
    private int zzd;
    private boolean zzg;
    /**
     * Starts non-null, so getText on a default instance does not return null.
     */
    private String zze = "";
    /**
     * Starts as the shared empty list from GeneratedRecord.
     */
    private LiteRecordList zzf = GeneratedRecord.emptyList();

    static {
        TextConfig textConfig = new TextConfig();
        DEFAULT_INSTANCE = textConfig;
        GeneratedRecord.registerDefault(TextConfig.class, textConfig);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // 1 gives the flag, 3 the field table listing ConfigEntry for the repeated field, 4 a new
        // message, 5 a builder and 6 the default. 2 and other values give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return GeneratedRecord.messageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigEntry.class, ""});
            case 3:
                return new TextConfig();
            case 4:
                return new TextConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TextConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getText() {
        return this.zze;
    }
}
