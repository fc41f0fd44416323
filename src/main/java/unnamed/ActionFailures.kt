/*
 * Turns any Throwable from an action's execute into a failure result. While debugEnabled is on,
 * createFailure returns a Failure holding the cause and action name; otherwise it rethrows the
 * cause, or throws the missing-dispatcher error when there is none.
 */
package unnamed

@JvmField
val debugEnabled = true

/**
 * Catches Throwable, not just Exception, so Errors are also turned into failures.
 */
fun Action.runCatching(parameters: List<Action>): ActionResult {
    return try {
        val value = execute(parameters)
        value
    } catch (e: Throwable) {
        createFailure(e, name = name)
    }
}

fun ActionResult.isFailure(): Boolean = value is Failure

// Returns a placeholder failure when enabled; otherwise rethrows the cause or reports the missing dispatcher.
fun createFailure(exception: Throwable? = null, name: String? = null): Failure {
    if (debugEnabled) return Failure(exception, name)
    // With the flag off, a non-null cause propagates unchanged; only a null cause reaches the
    // dispatcher error.
    if (exception != null) throw exception
    missingMainDispatcher()
}


fun missingMainDispatcher(): Nothing =
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
