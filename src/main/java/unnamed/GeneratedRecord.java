package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite style messages: each message registers its default
 * instance and answers the message operations in dynamicMethod.
 */
public abstract class GeneratedRecord {
    private static final Map<Class<?>, GeneratedRecord> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefault(Class<?> type, GeneratedRecord defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /**
     * The field layout of a message. The messages here carry no layout (their field names are
     * blanked), so there is none to build.
     */
    public static Object messageInfo(GeneratedRecord defaultInstance, String info, Object[] objects) {
        throw new UnsupportedOperationException("message layout not available");
    }

    /** Parses a message from its bytes, which needs the message layout (see messageInfo). */
    public static GeneratedRecord parse(GeneratedRecord defaultInstance, com.google.android.gms.internal.ads.zzgpw data,
            ExtensionLookup extensionLookup) {
        throw new UnsupportedOperationException("message layout not available");
    }

    public static LiteRecordList emptyList() {
        return new LiteRecordList();
    }

    /**
     * A new builder of this message: dynamicMethod's new-builder operation (method 5, the
     * switch's case 4).
     */
    public final LiteRecordBuilder createBuilder() {
        return (LiteRecordBuilder) dynamicMethod(5, null, null);
    }

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
