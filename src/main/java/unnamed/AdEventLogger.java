package unnamed;

/**
 * Logs ad events by code, and the request and response updates.
 */
public interface AdEventLogger {
    void logEvent(int code);

    void applyUpdate(Object update);
}
