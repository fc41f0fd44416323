/*
 * Forwards each emitted string to the continuation when one is present; with a null continuation,
 * emissions are silently dropped.
 */
package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class NullableStringForwarder<T>(val continuation: Continuation<String>?) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        continuation?.resume(value)
    }
}
