package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Active-view requests waiting for their reply, by request id.
 */
public final class ActiveViewHub {
    public static final Map<String, ActiveViewCallback> pendingRequests = new ConcurrentHashMap<>();

    private ActiveViewHub() {
    }
}
