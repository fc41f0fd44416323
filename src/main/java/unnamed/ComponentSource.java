package unnamed;

/**
 * Makes component builders for request parameters.
 */
public interface ComponentSource {
    ComponentBuilder newBuilder(Object params);
}
