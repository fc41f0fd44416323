/*
 * Runnable that hands a stored result to the owner's receiver under the given callback id. All
 * values are captured at construction, so the delivery reflects the state when the task was made.
 */
package unnamed;

public final class ResultDeliveryTask implements Runnable {
    public final ResultService owner;
    public final String payload;
    public final String callbackId;
    public final String source;
    public final long timestamp;

    public ResultDeliveryTask(ResultService owner, String payload, String callbackId, String source, long timestamp) {
        this.owner = owner;
        this.payload = payload;
        this.callbackId = callbackId;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String payload = this.payload;
        // A null payload is delivered as a null result rather than as a DeliveredResult with empty
        // fields.
        if (payload == null) {
            ResultService.receiverOf(owner).deliver(callbackId, null);
        } else {
            DeliveredResult result = new DeliveredResult(source, payload, timestamp);
            ResultService.receiverOf(owner).deliver(callbackId, result);
        }
    }
}
