package unnamed;

/** The shared default settings of body logging. */
public final class BodyLogDefaults {
    public static final BodyLogDefaults instance = new BodyLogDefaults();
}
