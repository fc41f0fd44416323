/*
 * Declares a source that can be awaited, iterated, or cancelled with a cause.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CancellableChannel<out E> {
    suspend fun collect(): ValueBox<E>
    fun iterator(): SourceIterator<E>
    fun cancel(cause: CancellationException)
}
