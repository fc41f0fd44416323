package unnamed;

/**
 * Marks a request built for signals.
 */
public final class RequestMarker {
    public final boolean value;

    public RequestMarker(boolean value) {
        this.value = value;
    }
}
