/*
 * Wraps only a private clone made in copyOf, so later writes to the caller's array do not reach
 * it; a null array throws there.
 */
package unnamed;

/**
 * An immutable sequence of bytes.
 */
public final class ByteSequence {
    private final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyOf(byte[] data) {
        return new ByteSequence(data.clone());
    }
}
