package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import unnamed.lotlotuzalotloth

private class FeedbackErrorHandler(private val continuation: lotlotuzalotloth<String>) {
    suspend operator fun invoke(collector: FlowCollector<String>, it: Throwable) {
        // The collector is not used; the Throwable is passed on unchanged.
        continuation.kplkplkplkpl(it)
    }
}
