package unnamed

/**
 * Link from a child task to its parent, told when the child is cancelled.
 */
interface ChildLink {
    val parent: ParentTask?

    fun childCancelled(cause: Throwable): Boolean
}
