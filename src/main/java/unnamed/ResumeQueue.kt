/*
 * Keeps context elements and their values in two parallel fixed-size arrays. add fills them in
 * call order, and resumeAll later hands each element its value to restore a context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ResumeQueue(val context: CoroutineContext, size: Int) {
    private val values = kotlin.arrayOfNulls<Any>(size)
    private val continuations = kotlin.arrayOfNulls<ContextElement<Any?>>(size)
    private var index = 0

    @Suppress("UNCHECKED_CAST")
    fun add(continuation: ContextElement<*>, value: Any?) {
        val index = this.index
        values[index] = value
        this.index = index + 1
        continuations[index] = continuation as ContextElement<Any?>
    }

    /** Restores every element in reverse order of addition. */
    fun resumeAll(context: CoroutineContext) {
        // Walks all size slots rather than only the filled ones, so every slot must be added
        // first.
        for (i in continuations.indices.reversed()) {
            continuations[i]!!.restoreContext(context, values[i])
        }
    }
}
