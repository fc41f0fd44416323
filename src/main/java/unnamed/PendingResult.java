package unnamed;

/**
 * The DeferredTask a chain of load stages ends in.
 */
public class PendingResult extends DeferredTask {
}
