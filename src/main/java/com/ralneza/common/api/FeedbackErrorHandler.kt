/*
 * Fails a suspended caller by resuming its continuation with the given throwable, so that caller's
 * suspension point throws it.
 */
package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

private class FeedbackErrorHandler(private val continuation: Continuation<String>) {
    suspend operator fun invoke(collector: FlowCollector<String>, it: Throwable) {
        continuation.resumeWithException(it)
    }
}
