package unnamed

/**
 * Configuration an ImageFilter is made with.
 */
interface FilterConfig
