package unnamed;

/**
 * Told of a failure by its code.
 */
public interface AdFailureReceiver {
    void onFailure(int code);
}
