package unnamed;

/**
 * The object LazyObjectFactory builds.
 */
public final class LazyObject {
}
