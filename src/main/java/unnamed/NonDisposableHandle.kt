/*
 * Singleton handle with no parent: dispose does nothing and childCancelled returns false.
 */
package unnamed

object NonDisposableHandle : ReleasableHandle, ChildLink {
    override val parent: ParentTask? get() = null
    override fun dispose() {}
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
