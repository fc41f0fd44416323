package unnamed;

/**
 * Storage the handled requests use.
 */
public interface RequestStorage {
}
