/*
 * Logs a debug message when an install-log upload fails, without rethrowing or emitting anything.
 */
package com.ralneza.common.api

import com.ralneza.common.ext.LogUtil
import kotlinx.coroutines.flow.FlowCollector

private class InstallLogErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<String>, it: Throwable) {
        LogUtil.debug("upload installLog error")
    }
}
