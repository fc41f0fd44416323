/*
 * Keeps one static map from ad cache position to an entry holding either a native ad state or an
 * ad request state, with a caller-supplied millisecond timestamp. Every accessor calls ensureCache
 * first, so the map exists even after the field is nulled. Entries expire lazily: only get checks
 * age, dropping entries over thirty minutes old.
 */
package unnamed;

import com.ralneza.stileproxy.admob.config.AdsConfig;

import java.util.Date;

public final class AdCache
{
    /**
     * Public and not final, so other code can replace or clear it; that is why each accessor
     * begins with ensureCache.
     */
    public static RecyclableCache<AdsConfig.AdCachePosition, CacheEntry> cache = new RecyclableCache<>();

    public static void put(final AdsConfig.AdCachePosition position, final CacheEntry entry)
    {
        ensureCache();
        cache.put(position, entry);
    }

    // entries older than 30 minutes count as expired
    public static boolean isExpired(final long timeStamp)
    {
        // Uses the wall clock and a strict greater-than: a stamp exactly 1,800,000 ms old is still
        // live, but one 1,800,001 ms old is expired.
        return (new Date()).getTime() - timeStamp > 30 * 60 * 1000;
    }

    public static CacheEntry get(final AdsConfig.AdCachePosition position)
    {
        ensureCache();
        CacheEntry entry = cache.get(position);

        // A missing entry and an expired entry both give null, and an expired entry is removed, so
        // a later contains returns false for that position.
        if((entry == null) || isExpired(entry.timestamp))
        {
            if((entry != null) && isExpired(entry.timestamp))
            {
                cache.remove(position);
            }
            else if(entry == null)
            {
                cache.remove(position);
            }

            return null;
        }

        return entry;
    }

    public static void remove(AdsConfig.AdCachePosition position)
    {
        ensureCache();
        cache.remove(position);
    }

    public static CacheEntry createEntry(NativeAdState ad, long timeStamp)
    {
        return new CacheEntry(ad, timeStamp);
    }

    /**
     * Ignores age, so this can return true for an entry that get would then drop and report as
     * null.
     */
    public static boolean contains(AdsConfig.AdCachePosition position)
    {
        ensureCache();
        return cache.containsKey(position);
    }

    public static CacheEntry createSourceEntry(AdRequestState source, long timeStamp)
    {
        return new CacheEntry(source, timeStamp);
    }

    public static void ensureCache()
    {
        if(cache == null)
        {
            cache = new RecyclableCache<AdsConfig.AdCachePosition, CacheEntry>();
            cache.setRecycling(false);
        }
    }

    public static final class CacheEntry implements RecyclableCache.Recyclable
    {
        public AdRequestState source = null;
        public NativeAdState ad = null;

        public long timestamp;

        /**
         * Each constructor sets only one of source or ad and leaves the other null, so readers
         * must check which one is present.
         */
        public CacheEntry(final AdRequestState source, final long timeStamp)
        {
            this.source = source;

            this.timestamp = timeStamp;
        }

        public CacheEntry(final NativeAdState ad, final long timeStamp)
        {
            this.ad = ad;

            this.timestamp = timeStamp;
        }

        @Override
        public void recycle()
        {
        }
    }
}
