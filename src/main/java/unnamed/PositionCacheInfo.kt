package unnamed

/**
 * Per-position ad settings and today's counters, stored as JSON in the `key_position_cache_num`
 * store under the position's name (AdsRepository writes it, AdShowCheck counts and checks it).
 */
class PositionCacheInfo(
    val sceneName: String,
    val adId: String,
    val maxShowCount: Int,
    val maxClickCount: Int
) {
    var showCount: Int = 0
    var clickCount: Int = 0
    /** Time of the last counted event (or reset); the counters belong to that day. */
    var cacheTime: Long = 0L
}
