package unnamed;

public final class TextConfig extends LiteRecord implements LiteRecordView {

    private static final TextConfig DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info.
    private int zzd;
    private boolean zzg;
    private String zze = "";
    private LiteRecordList zzf = LiteRecord.emptyList();

    static {
        TextConfig textConfig = new TextConfig();
        DEFAULT_INSTANCE = textConfig;
        LiteRecord.registerDefault(TextConfig.class, textConfig);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return LiteRecord.messageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigEntry.class, ""});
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
