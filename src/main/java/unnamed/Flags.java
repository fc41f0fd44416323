package unnamed;

/**
 * A set of int flags, built by FlagsBuilder.
 */
public final class Flags {
}
