package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * An element that puts its state back when a coroutine leaves the context.
 */
interface ContextElement<S> {
    fun restoreContext(context: CoroutineContext, oldState: S)
}
