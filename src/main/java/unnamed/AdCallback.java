package unnamed;

/**
 * The callback CallbackConsumer hands to each AdCallbackReceiver.
 */
public interface AdCallback {
}
