package unnamed;

/**
 * The messenger handed to the active-view sender.
 */
public interface Messenger {
}
