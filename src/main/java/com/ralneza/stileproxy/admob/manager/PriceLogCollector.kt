/*
 * Receives each response string from eventPriceLog's upload flow and writes it to the debug log.
 */
package com.ralneza.stileproxy.admob.manager

import com.ralneza.common.ext.LogUtil
import kotlinx.coroutines.flow.FlowCollector

object PriceLogCollector : FlowCollector<String> {

    override suspend fun emit(value: String) {
        LogUtil.debug("upload priceLog : " + value)
    }

}
