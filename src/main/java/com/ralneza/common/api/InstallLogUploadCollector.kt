/*
 * Handles a successful install-log upload by logging it and saving a boolean preference flag.
 */
package com.ralneza.common.api

import com.ralneza.common.ext.LogUtil
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SpUtils

object InstallLogUploadCollector: FlowCollector<String> {
    override suspend fun emit(value: String) {
        LogUtil.debug("upload installLog success")
        // The emitted value is ignored; only this flag records the upload.
        SpUtils.get().putBoolean("key_upLoad_install_log", true)
    }
}
