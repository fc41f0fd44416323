package unnamed

/**
 * The outcome of a CancellableChannel.collect call.
 */
interface ValueBox<out T>
