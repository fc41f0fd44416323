package unnamed;

/**
 * Loads the ad of a component.
 */
public interface AdLoader {
    DeferredTask startLoad();
}
