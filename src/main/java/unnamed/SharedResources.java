package unnamed;

/**
 * Holder of the default SharedResource; nothing in this app sets it.
 */
public final class SharedResources {
    public static SharedResource defaultResource;
}
