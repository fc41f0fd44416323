package unnamed

/**
 * The node operation SendQueue.tryEnqueue works under.
 */
interface PrepareOp
