package unnamed;

/**
 * Hands out an instance on each get call; the factories of the internals take their
 * parts through it.
 */
public interface InstanceProvider {
    Object get();
}
