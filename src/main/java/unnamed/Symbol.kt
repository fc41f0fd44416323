package unnamed

/**
 * A unique marker value, such as NONE and PENDING.
 */
class Symbol(@JvmField val symbol: String)
