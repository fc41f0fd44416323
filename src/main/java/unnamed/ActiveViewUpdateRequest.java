/*
 * Sends an active-view update to a JavaScript engine once the engine future resolves, and hands
 * back a future for the reply. Each call registers an ActiveViewCallback in the shared
 * ActiveViewHub.pendingRequests map under a fresh random id. It then posts a JSON message carrying
 * that id and the arguments. The send method simply forwards to sendUpdate.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONObject;

public final class ActiveViewUpdateRequest implements ActiveViewSender {

    public final DeferredTask engineFuture;
    public final String handleUpdateMessage;
    public final Executor2 executor;
    public final Messenger messenger;

    public ActiveViewUpdateRequest(DeferredTask engineFuture, String name, Executor2 executor, Messenger messenger) {
        this.engineFuture = engineFuture;
        // The message name is fixed; the name argument is not used.
        this.handleUpdateMessage = "google.afma.activeView.handleUpdate";
        this.executor = executor;
        this.messenger = messenger;
    }

    /**
     * The engine future is transformed on ThreadPool.defaultExecutor. The returned task follows
     * the unfinished resultFuture built inside the function. That future is stored with the
     * callback rather than completed here.
     */
    public final DeferredTask sendUpdate(Object args) {
        return FutureUtil.transformAsync(engineFuture, input -> {
            JsEngine jsEngine = (JsEngine) input;
            ResultFuture resultFuture = new ResultFuture();
            SessionTracker.ensureInitialized();
            String requestId = UUID.randomUUID().toString();
            // The same random id keys the pending map and fills the message's id field, so each
            // call gets its own entry.
            ActiveViewHub.pendingRequests.put(requestId, new ActiveViewCallback(this, resultFuture));
            JSONObject message = new JSONObject();
            message.put("id", requestId);
            // The args must be a JSONObject; any other type throws ClassCastException inside the
            // async function.
            message.put("args", (JSONObject) args);
            jsEngine.sendMessage(handleUpdateMessage, message);
            return resultFuture;
        }, ThreadPool.defaultExecutor);
    }

    @Override
    public final DeferredTask send(Object args) {
        return sendUpdate(args);
    }
}
