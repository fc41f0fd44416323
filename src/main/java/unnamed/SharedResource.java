package unnamed;

/**
 * The resource that SharedResourceClient and ComposedComponent are built on.
 */
public interface SharedResource {
}
