package unnamed;

/**
 * Told when a Play services client connects.
 */
public interface ConnectionListener {
}
