package unnamed;

/**
 * Parameter type of the builders' second constructor; callers pass null.
 */
public final class BuilderToken {
}
