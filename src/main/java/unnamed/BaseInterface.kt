package unnamed

/**
 * Base of MarkerInterface.
 */
interface BaseInterface
