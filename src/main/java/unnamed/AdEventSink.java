package unnamed;

/**
 * Told of an ad impression.
 */
public interface AdEventSink {
    void onAdImpression();
}
