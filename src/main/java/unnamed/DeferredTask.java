package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result that arrives later (the futures the ad internals chain).
 */
public class DeferredTask extends CompletableFuture<Object> {
}
