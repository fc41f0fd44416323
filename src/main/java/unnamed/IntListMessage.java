package unnamed;

/**
 * Message holding a repeated int field, built through IntListBuilder. Its field layout is not
 * available here, so neither are its message operations.
 */
public final class IntListMessage extends GeneratedRecord implements RecordView {
    private static final IntListMessage DEFAULT_INSTANCE = new IntListMessage();

    public static IntListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addValue(IntListMessage message, int value) {
        throw new UnsupportedOperationException("message layout not available");
    }

    public static void addAllValues(IntListMessage message, Iterable values) {
        throw new UnsupportedOperationException("message layout not available");
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        throw new UnsupportedOperationException("message layout not available");
    }
}
