/*
 * Fails a caller waiting on a NodeSetConfigure by resuming its continuation with the given
 * throwable, so that suspension point throws it instead of returning.
 */
package com.ralneza.common.api

import com.ralneza.common.api.response.NodeSetConfigure
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

private class ServerConfigErrorHandler(private val continuation: Continuation<NodeSetConfigure>) {
    suspend operator fun invoke(collector: FlowCollector<NodeSetConfigure>, it: Throwable) {
        continuation.resumeWithException(it)
    }
}
