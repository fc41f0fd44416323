package unnamed;

/**
 * Builds an ad component.
 */
public interface ComponentBuilder {
    void setMarker(RequestMarker marker);

    Object build();
}
