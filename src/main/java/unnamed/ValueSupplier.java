package unnamed;

/**
 * Supplies a value.
 */
public interface ValueSupplier {
    Object get();
}
