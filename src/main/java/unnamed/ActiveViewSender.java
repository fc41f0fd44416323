package unnamed;

/**
 * Sends an active-view update.
 */
public interface ActiveViewSender {
    DeferredTask send(Object args);
}
