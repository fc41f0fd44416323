/*
 * Declares a queue whose elements are added, tentatively added, or removed.
 */
package unnamed

internal interface SendQueue<E> {
    fun enqueue(element: E)
    fun tryEnqueue(element: E, affected: PrepareOp): Symbol?
    fun dequeue(): Any?
}
