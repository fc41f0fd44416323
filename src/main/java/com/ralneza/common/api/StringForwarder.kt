/*
 * Resumes a non-null continuation with each emitted string, handing the value back to the
 * suspended caller.
 */
package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class StringForwarder<T>(val continuation: Continuation<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        continuation.resume(value)
    }
}
