package com.ralneza.stileproxy.admob.manager

import android.content.Context
import com.ralneza.common.api.util.TokenUtil
import com.ralneza.common.ext.LogUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import unnamed.AdValue
import unnamed.AppAPI
import unnamed.CoroutineDispatchers
import unnamed.Http
import unnamed.executeAsFlow

/**
 * 数据打印上传
 */
object LogService {

    fun eventPriceLog(
        context: Context,
        adId: String,
        adFormat: String,
        adCallBackId: String?,
        adCountry: String?,
        adValue: AdValue,
    ) {
        // Runs on the IO scope, so the caller returns before the upload starts.
        CoroutineDispatchers.ioScope().launch {
            // Without headers nothing is sent and nothing is logged.
            val headers = TokenUtil.getHeaders(context)?:return@launch
            val request = Http.get(AppAPI.API + "system/paas/mobile/versions1/ipaddressing/beworth")
                .params(headers)
                .add("numer", adCallBackId)
                .add("adsKey", adId)
                .add("infomercial", adFormat)
                .add("country", adCountry)
                .add("stiff", adValue.value)
                .add("exactKind", adValue.precision)
                .add("tinyValue", adValue.valueMicros)
                .add("apparatusId", CoroutineDispatchers.deviceId(context))
                .add("softwareKey", AppAPI.softwareKey)
                .add("improveInfo", 1)
                .add("moduleNum", 2)
            // A failed upload is only logged, never retried. Each response goes to
            // PriceLogCollector.
            request.executeAsFlow<String>()
                .catch {
                    LogUtil.debug("upload priceLog error")
                }
                .collect(PriceLogCollector)
        }
    }

}
