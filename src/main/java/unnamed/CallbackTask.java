package unnamed;

/**
 * A task whose completion is reported to a listener.
 */
public abstract class CallbackTask {
    public abstract void notifyListener();
}
