/*
 * Null-tolerant equality through Objects.equals, where two nulls count as equal.
 */
package unnamed;

import java.util.Objects;

/**
 * Object helpers.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
