package unnamed;

/**
 * Told that an ad loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
