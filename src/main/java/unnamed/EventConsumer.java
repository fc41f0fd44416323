package unnamed;

/**
 * Receives one object, as the decompiled consumers (callbacks, JSON mergers) are called.
 */
public interface EventConsumer {
    void accept(Object obj);
}
