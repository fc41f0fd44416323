package unnamed

/**
 * The parameters of an ImageOptions.
 */
interface CacheKeyHolder
