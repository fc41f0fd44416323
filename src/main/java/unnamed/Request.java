package unnamed;

/**
 * A request RequestDispatcher dispatches; its handler is reached through handlerOf.
 */
public class Request {
    RequestHandler handler;

    public static RequestHandler handlerOf(Request request) {
        return request.handler;
    }
}
