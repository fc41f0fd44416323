/*
 * Passes its stored AdCallback to the AdCallbackReceiver given to accept; an argument of any other
 * type throws ClassCastException.
 */
package unnamed;

public final class CallbackConsumer implements EventConsumer {
    public final AdCallback callback;

    public CallbackConsumer(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        AdCallback callback = this.callback;
        ((AdCallbackReceiver) obj).onCallback(callback);
    }
}
