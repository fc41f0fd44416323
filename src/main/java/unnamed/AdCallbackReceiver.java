/*
 * Takes the AdCallback handed over through its single method.
 */
package unnamed;

public interface AdCallbackReceiver {
    void onCallback(AdCallback callback);
}
