package com.ralneza.common.api

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ResultCallback

// Hands an error caught on the event log flow to the callback, if there is one.
internal suspend fun eventLogFailure(
    callback: ResultCallback<String?>?,
    collector: FlowCollector<String?>,
    throwable: Throwable?
) {
    // A null callback drops the error; the collector is never touched.
    callback?.onFailure(throwable)
}
