package unnamed;

/**
 * Receives one object, as the consumers (callbacks, JSON mergers) are called.
 */
public interface EventConsumer {
    void accept(Object obj);
}
