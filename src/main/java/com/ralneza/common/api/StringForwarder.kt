package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import unnamed.lotlotuzalotloth

private class StringForwarder<T>(val continuation: lotlotuzalotloth<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each emitted String goes to continuation unchanged, once per emit call.
        continuation.uzakplhhuza(value)
    }
}
