package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import unnamed.lotlotuzalotloth

private class NullableStringForwarder<T>(val continuation: lotlotuzalotloth<String>?) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A null continuation silently drops every emitted value without throwing.
        continuation?.uzakplhhuza(value)
    }
}
