package unnamed;

/**
 * Handles one request. How it handles is not known in this app.
 */
public class RequestHandler {
    public static void handle(RequestHandler handler, AuthService authService, RequestStorage storage,
                              RequestClock clock, RequestLogger logger, ResponseCallback callback,
                              CallbackRegistry callbackRegistry) {
        throw new UnsupportedOperationException("request handling not available");
    }
}
