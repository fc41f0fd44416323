package unnamed;

/**
 * Sends a preloaded request.
 */
public interface RequestSender {
    DeferredTask send();
}
