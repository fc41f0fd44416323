package unnamed

/**
 * Iterator over the elements of a CancellableChannel.
 */
interface SourceIterator<out E>
