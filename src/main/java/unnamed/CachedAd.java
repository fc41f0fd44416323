package unnamed;

/**
 * An ad response kept for later use.
 */
public interface CachedAd {
}
