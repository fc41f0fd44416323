/*
 * Reports an ad's earned value to the backend in the background. eventPriceLog launches on ioScope
 * and builds a GET request with the auth headers. The request carries the ad id, format, callback
 * id and country, plus the AdValue currency, precision type and value in micros. It runs as a flow
 * whose response strings go to PriceLogCollector, and errors are only logged.
 */
package com.ralneza.stileproxy.admob.manager

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.ralneza.common.api.util.TokenUtil
import com.ralneza.common.ext.LogUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import unnamed.AppAPI
import unnamed.AppConfig
import unnamed.CoroutineDispatchers
import unnamed.RxHttp
import unnamed.executeAsFlow
import unnamed.ioScope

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
        ioScope().launch {
            // Without headers the report is dropped silently.
            val headers = TokenUtil.getHeaders(context)?:return@launch
            val request = RxHttp.get(AppAPI.API + "system/paas/mobile/versions1/ipaddressing/beworth")
                .addAllHeader(headers)
                .add("numer", adCallBackId)
                .add("adsKey", adId)
                .add("infomercial", adFormat)
                .add("country", adCountry)
                .add("stiff", adValue.currencyCode)
                .add("exactKind", adValue.precisionType)
                .add("tinyValue", adValue.valueMicros)
                .add("apparatusId", CoroutineDispatchers.equipId(context))
                .add("softwareKey", AppConfig.appKey)
                .add("improveInfo", 1)
                .add("moduleNum", 2)
            // The catch turns request failures into a debug log line instead of letting them end
            // the coroutine with an exception.
            request.executeAsFlow<String>()
                .catch {
                    LogUtil.debug("upload priceLog error")
                }
                .collect(PriceLogCollector)
        }
    }

}
