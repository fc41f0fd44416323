package unnamed;

/**
 * Registry of the callbacks of the handled requests.
 */
public interface CallbackRegistry {
}
