package unnamed;

/**
 * Collects int flags into a Flags set. Its storage is not known in this app.
 */
public final class FlagsBuilder {
    public final FlagsBuilder add(int flag) {
        throw new UnsupportedOperationException("flags not available");
    }

    public final Flags build() {
        throw new UnsupportedOperationException("flags not available");
    }
}
