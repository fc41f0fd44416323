package unnamed;

/**
 * Told of an instream ad's start and progress.
 */
public interface InstreamAdCallback {
    void onAdProgress(int progress);

    void onAdStarted();
}
