package unnamed;

/**
 * A component load request and its parameters.
 */
public final class LoadRequest {
    public Object params;
}
