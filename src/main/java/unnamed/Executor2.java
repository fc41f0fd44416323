package unnamed;

/**
 * An executor handed to the active-view sender.
 */
public interface Executor2 {
}
