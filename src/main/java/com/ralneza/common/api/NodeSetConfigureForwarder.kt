/*
 * Bridges a flow to a suspended caller: an emitted NodeSetConfigure resumes the stored
 * continuation with that value.
 */
package com.ralneza.common.api

import com.ralneza.common.api.response.NodeSetConfigure
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class NodeSetConfigureForwarder<T>(val continuation: Continuation<NodeSetConfigure>): FlowCollector<NodeSetConfigure> {
    override suspend fun emit(value: NodeSetConfigure) {
        continuation.resume(value)
    }
}
