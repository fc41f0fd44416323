package unnamed;

/**
 * The DeferredTask a DispatchChain builds.
 */
public class CacheLookup extends DeferredTask {
}
