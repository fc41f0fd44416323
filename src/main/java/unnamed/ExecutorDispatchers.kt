/*
 * Reuses the dispatcher behind a DispatcherExecutor, and wraps any other executor in an
 * ExecutorDispatcher.
 */
package unnamed

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher

fun Executor.asCoroutineDispatcher(): CoroutineDispatcher {
    return (this as? DispatcherExecutor)?.dispatcher ?: ExecutorDispatcher(this)
}
