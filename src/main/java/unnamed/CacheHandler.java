package unnamed;

/**
 * Keeps cached ads.
 */
public interface CacheHandler {
    void store(CachedAd cachedAd);
}
