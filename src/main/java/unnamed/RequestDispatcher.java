/*
 * Forwards each request to its own handler together with a fixed set of services held by the
 * dispatcher. Auth, storage, clock, logger and callback registry are passed as they are; the
 * response factory is wrapped first.
 */
package unnamed;

public final class RequestDispatcher {
    public final AuthService authService;
    public final ResponseFactory responseFactory;
    public final RequestStorage storage;
    public final RequestClock clock;
    public final RequestLogger logger;
    public final CallbackRegistry callbackRegistry;

    public RequestDispatcher(AuthService authService, ResponseFactory responseFactory, RequestStorage storage,
                      RequestClock clock, RequestLogger logger, CallbackRegistry callbackRegistry) {
        this.authService = authService;
        this.responseFactory = responseFactory;
        this.storage = storage;
        this.clock = clock;
        this.logger = logger;
        this.callbackRegistry = callbackRegistry;
    }

    public final void dispatch(Request request) {
        RequestHandler handler = Request.handlerOf(request);
        // A fresh ResponseCallback is built around the shared factory for each dispatch.
        RequestHandler.handle(handler, authService, storage,
                clock, logger, new ResponseCallback(responseFactory),
                callbackRegistry);
    }
}
