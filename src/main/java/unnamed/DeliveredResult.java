/*
 * A record of a payload, its source and a timestamp, all set once by the constructor.
 */
package unnamed;

public final class DeliveredResult {
    public final String source;
    public final String payload;
    public final long timestamp;

    public DeliveredResult(String source, String payload, long timestamp) {
        this.source = source;
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
