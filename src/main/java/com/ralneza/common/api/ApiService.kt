/*
 * Sends the app's HTTP calls to its backend and to a public IP geolocation service. initialize
 * installs the shared OkHttp client and response cache for RxHttp, so the Date-header interceptor
 * and the cache apply only to requests made after it has run. The eventLog… methods launch on the
 * app scope and do not wait. Each builds a small map that flows through reportConnectStatus or
 * straight into eventLog, which adds device fields and posts JSON. The suspend getters fetch
 * config, node lists, ads and location, returning null or calling onFailure when TokenUtil yields
 * no headers or the request fails.
 */
package com.ralneza.common.api

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.LanguageUtils
import com.ralneza.common.api.response.LocalStileGeo
import com.ralneza.common.api.response.NodeSetConfigure
import com.ralneza.common.api.response.SAdConfig
import com.ralneza.common.api.response.SLocal
import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo
import com.ralneza.common.api.response.StileAppConfig
import com.ralneza.common.api.util.TokenUtil
import com.ralneza.common.app.BaseApplication
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.asFlow
import rxhttp.retry
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import unnamed.AppConfig
import unnamed.CoroutineDispatchers
import unnamed.DeviceInfo
import unnamed.JsonSerializer
import unnamed.ResultCallback
import unnamed.RxHttp
import unnamed.SpUtils

/**
 * Holds no state of its own; every call reads its auth headers from TokenUtil at request time
 * rather than caching them.
 */
object ApiService {

    /**
     * 初始化网络
     */
    fun initialize(context: Context) {
        // The OkHttp client every request goes through; cached answers live under the app's cache
        // dir. Each answer's Date header gives TokenUtil the server clock offset.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                response.header("Date")?.let { TokenUtil.updateTimeDifference(it) }
                // The response is returned unchanged, so callers still read the original body and
                // status.
                response
            }
            .build()
        // This cache directory backs the READ_CACHE_FAILED_REQUEST_NETWORK lookups in
        // getLocalInfoFromApi and getGeoInfo.
        RxHttpPlugins.init(client).setCache(File(context.cacheDir, "RxHttpCache"))
    }

    /**
     * 统计信息
     */
    fun eventLogAdShow(context: Context, adId: String, adsPosition: String) {
        // Launched on the app scope so the caller returns at once. No callback reaches eventLog,
        // so a failed send goes unreported.
        CoroutineDispatchers.appScope().launch {
            // A mutable HashMap is needed because eventLog writes its common fields into this same
            // map before serializing it.
            val data = hashMapOf(
                "adsId" to adId,
                "adsSeat" to adsPosition
            )
            eventLog(context, "ads_show", data)
        }
    }

    /**
     * Reads from the application instance rather than a passed context. The value is sent under
     * different keys per endpoint: area, region, commonwealth and nation.
     */
    fun region(): String {
        return DeviceInfo.region(BaseApplication.instance)
    }

    /**
     * 点击广告
     */
    fun eventLogAdClick(context: Context, adId: String, adsPosition: String) {
        CoroutineDispatchers.appScope().launch {
            val data = hashMapOf(
                "adsId" to adId,
                "adsSeat" to adsPosition
            )
            eventLog(context, "ads_click", data)
        }
    }

    /**
     * 打印连接状态
     */
    fun eventLogConnectStatus(
        context: Context,
        connectStatus: Int,
        failureReason: String,
        nodeId: String,
        serverId: String
    ) {
        CoroutineDispatchers.appScope().launch {
            // Reports under the event name "connection_status". The status Int is sent as its
            // decimal string, so 2 becomes "2".
            return@launch reportConnectStatus(
                context,
                "connection_status",
                connectStatus,
                failureReason,
                nodeId,
                serverId
            )
        }
    }

    /**
     * 打印连接状态
     */
    fun eventLogConnectConfig(
        context: Context,
        connectStatus: Int,
        failureReason: String = "",
        nodeId: String,
        serverId: String = ""
    ) {
        CoroutineDispatchers.appScope().launch {
            // Same payload as eventLogConnectStatus but under the event name "connect". Failure
            // reason and server id default to empty strings, so both keys are still sent, just
            // blank.
            return@launch reportConnectStatus(
                context,
                "connect",
                connectStatus,
                failureReason,
                nodeId,
                serverId
            )
        }
    }

    /**
     * 开始请求广告
     */
    fun eventLogAdLoadStart(context: Context, adId: String, adsPosition: String) {
        CoroutineDispatchers.appScope().launch {
            val data = hashMapOf(
                "adsId" to adId,
                "adsSeat" to adsPosition
            )
            eventLog(context, "ads_load_start", data)
        }
    }

    /**
     *广告加载成功
     */
    fun eventLogAdLoadSuccess(context: Context, adId: String, adsPosition: String) {
        CoroutineDispatchers.appScope().launch {
            val data = hashMapOf(
                "adsId" to adId,
                "adsSeat" to adsPosition,
            )
            eventLog(context, "ads_load_success", data)
        }
    }

    /**
     *广告失败
     */
    fun eventLogAdLoadFailed(context: Context, adId: String, adsPosition: String, failureReason: String) {
        CoroutineDispatchers.appScope().launch {
            // Only this ad event adds failureCause, the same key reportAdFailed uses.
            val data = hashMapOf(
                "adsId" to adId,
                "adsSeat" to adsPosition,
                "failureCause" to failureReason
            )
            eventLog(context, "ads_load_failed", data)
        }
    }

    /**
     * 上传安装日志
     */
    suspend fun installLog(context: Context) {
        // Skips the whole upload when the stored flag is already true. This method only reads the
        // flag and never writes it.
        val upLoad = SpUtils.get().getBoolean("key_upLoad_install_log", false)
        if (upLoad) return
        val adsId = DeviceInfo.adsId(context)
        val data = HashMap<String, Any>()
        data["equipId"] = CoroutineDispatchers.equipId(context)
        data["ggAdsId"] = adsId
        data["area"] = region()
        data["userGroup"] = ""
        data["applyKey"] = AppConfig.appKey
        // Joins model, release and API level with pipes, for example MODEL|Android-14|34. eventLog
        // builds the same string under chanVersion.
        data["orderType"] =
            Build.MODEL + "|Android-" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT
        val jsonSerializer = JsonSerializer()
        val body = jsonSerializer.toJson(data)
        // Without auth headers the method returns silently and sends nothing.
        val headers = TokenUtil.getHeaders(context) ?: return
        val request = RxHttp.postJson("${AppConfig.baseUrl}software/dotcloud/app/versions1/clients/setupinfo").apply {
            addAll(body)
            addAllHeader(headers)
        }
        // The empty catch swallows any network or parse error, so a failed upload ends the
        // coroutine without a signal. Only a successful String response reaches the collector.
        request.toClass<String>().asFlow()
            .catch { }
            .collect(InstallLogUploadCollector)
    }

    /**
     * 上报事件日志
     */
    private suspend fun eventLog(
        context: Context,
        eventName: String,
        data: HashMap<String, String> = HashMap(),
        callback: ResultCallback<String>? = null
    ) {
        // These writes overwrite any caller entries with the same keys and mutate the caller's
        // map. The default map is created fresh on each call, so nothing is shared between calls.
        data["eventName"] = eventName
        data["mobilephoneNum"] = AppConfig.appKey
        data["equipId"] = CoroutineDispatchers.equipId(context)
        data["region"] = region()
        // originateDate is the send time in epoch milliseconds as a string. erectDate carries the
        // install time, converted the same way.
        data["originateDate"] = System.currentTimeMillis().toString()
        data["erectDate"] = CoroutineDispatchers.installTime(context).toString()
        // Sends the system locale's language code, such as "en", not the app's own language
        // setting.
        data["renderType"] = LanguageUtils.getSystemLanguage().language
        data["revisionCall"] = CoroutineDispatchers.getVersionName(context)
        data["chanVersion"] =
            Build.MODEL + "|Android-" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT
        val jsonSerializer = JsonSerializer()
        val body = jsonSerializer.toJson(data)
        val headers = TokenUtil.getHeaders(context)
        // With no headers the callback gets onFailure() with no cause, and no request is made.
        if (headers == null) {
            callback?.onFailure()
            return
        }
        val request = RxHttp.postJson("${AppConfig.baseUrl}internet/platform/app/v1/multiuse/takeNotes").apply {
            addAll(body)
            addAllHeader(headers)
        }
        // asFlow emits the single parsed String. catch routes any error to onFailure, and a
        // success goes to onSuccess.
        request.toClass<String>().asFlow()
            .catch { callback?.onFailure() }
            .collect { callback?.onSuccess(it) }
    }


    /**
     * 给服务端上传事件
     */
    suspend fun reportAdFailed(
        context: Context,
        eventName: String,
        adsId: String,
        adsSeat: String,
        cause: String = "",
        isVia: Boolean = false,
        viaId: String = "",
    ) {
        // The caller picks the event name. cause defaults to "", so failureCause is always
        // present. virtualMachineId is added only when isVia is true.
        val data = HashMap<String, String>()
        data["adsId"] = adsId
        data["adsSeat"] = adsSeat
        data["failureCause"] = cause
        if (isVia) {
            data["virtualMachineId"] = viaId
        }
        eventLog(context, eventName, data)
    }


    /**
     * 给服务端上传连接状态事件
     */
    private suspend fun reportConnectStatus(
        context: Context,
        eventName: String,
        connectStatus: Int,
        failureCause: String,
        hybridNum: String,
        virtualMachineId: String
    ) {
        // Every value is stringified to fit eventLog's HashMap<String, String>. An empty
        // virtualMachineId or failureCause is still sent as an empty key.
        val data = HashMap<String, String>()
        data["connectStatus"] = connectStatus.toString()
        data["hybridNum"] = hybridNum
        data["virtualMachineId"] = virtualMachineId
        data["failureCause"] = failureCause
        eventLog(context, eventName, data)
    }

    /**
     * 获取应用APPS配置
     */
    suspend fun getAppConfig(context: Context): StileAppConfig? {
        // Returns null without any network call when no auth headers are available.
        val headers = TokenUtil.getHeaders(context) ?: return null
        val request = RxHttp.get("${AppConfig.baseUrl}central/openplatform/software/release1/appconfig")
            .addAllHeader(headers)
            .add("applicationKey", AppConfig.appKey)
            .add("apparatusId", CoroutineDispatchers.equipId(context))
            .add("commonwealth", region())
        // retry(2L, 1000L) { true } retries on every error, up to two more times with one second
        // between attempts, so three tries in total. tryAwait then yields null instead of
        // throwing.
        return request.toClass<StileAppConfig>()
            .retry(2L, 1000L) { true }
            .tryAwait()
    }

    /**
     * 获取节点列表
     */
    suspend fun getNodeListConfig(context: Context): List<SServiceInfo<SNames>>? {
        val headers = TokenUtil.getHeaders(context) ?: return null
        // The language parameter is fixed to "en" here, regardless of the device language that
        // eventLog reports.
        val request = RxHttp.get("${AppConfig.baseUrl}internet/paas/software/versions1/nodelist/getlistview")
            .addAllHeader(headers)
            .add("mobileId", AppConfig.appKey)
            .add("toolkitId", CoroutineDispatchers.equipId(context))
            .add("tongue", "en")
            .add("theory", 2)
        // Parsed as an ArrayList of generic SServiceInfo<SNames>, with the same three-attempt
        // retry and null on final failure.
        return request.toClass<ArrayList<SServiceInfo<SNames>>>()
            .retry(2L, 1000L) { true }
            .tryAwait()
    }


    /**
     * 根据IP获取本地位置信息
     */
    suspend fun getLocalInfoFromApi(context: Context, ip: String): LocalStileGeo? {
        val url = AppConfig.baseUrl + "system/terrace/application/versions1.0/getIp/information"
        // Returns null when no auth headers are available, before any request is built.
        val headers = TokenUtil.getHeaders(context) ?: return null
        val userAgent =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.105 Safari/537.36"
        // Overrides any User-Agent in the header map returned by TokenUtil with a fixed desktop
        // browser string.
        headers["User-Agent"] = userAgent
        val request = RxHttp.get(url).apply {
            addAllHeader(headers)
            add("ipNumer", ip)
            add("applianceId", context.packageName)
            // The cached answer stays valid for one day. With this mode the cache is read first
            // and the network is used only when no valid entry exists, so the same ip within a day
            // is served from RxHttpCache.
            setCacheValidTime(TimeUnit.DAYS.toMillis(1))
            setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        }
        // Copies the SLocal fields into a LocalStileGeo. A failed request gives null and no
        // mapping.
        return request.toClass<SLocal>().tryAwait()?.let {
            LocalStileGeo(
                it.ip,
                it.city,
                it.region,
                it.country,
                it.latitude,
                it.longitude,
                it.countryCode
            )
        }
    }

    /**
     * 获取服务器配置
     */
    suspend fun getServerConfig(context: Context, hybridNum: String, callback: ResultCallback<NodeSetConfigure>) {
        // Reports through the callback instead of a return value. A missing-header failure comes
        // with no cause, while request errors below pass the Throwable.
        val headers = TokenUtil.getHeaders(context)
        if (headers == null) {
            callback.onFailure()
            return
        }
        val request = RxHttp.get("${AppConfig.baseUrl}middleoffice/opensite/mobile/v1.0/apache/information")
            .addAllHeader(headers)
            .add("softwareKey", AppConfig.appKey)
            .add("payloadName", CoroutineDispatchers.equipId(context))
            .add("pactType", 0)
            .add("hybridNum", hybridNum)
            .add("setupTime", CoroutineDispatchers.installTime(context))
            .add("nation", region())
        // catch passes the actual Throwable to onFailure, unlike the header check above.
        request.toClass<NodeSetConfigure>().asFlow()
            .catch { callback.onFailure(it) }
            .collect { callback.onSuccess(it) }
    }

    /**
     * 广告APP信息
     */
    suspend fun getAdsConfig(context: Context): ArrayList<SAdConfig>? {
        val headers = TokenUtil.getHeaders(context) ?: return null
        val plateType = 0
        val request = RxHttp.get("${AppConfig.baseUrl}middle/platform/software/versions1/advertisement")
            .addAllHeader(headers)
            .add("applianceId", AppConfig.appKey)
            .add("hardWareId", CoroutineDispatchers.equipId(context))
            .add("plateType", plateType)
            .add("unitNum", -1)
        // Uses the same retry policy as getAppConfig: up to three attempts, then null.
        return request.toClass<ArrayList<SAdConfig>>()
            .retry(2L, 1000L) { true }
            .tryAwait()
    }

    /**
     * 提交反馈
     */
    suspend fun updateFeedback(
        context: Context, topic: String, substance: String, email: String,
        imageData: String, callback: ResultCallback<String>
    ) {
        // Missing headers end the call with onFailure() before the body is built.
        val headers = TokenUtil.getHeaders(context)
        if (headers == null) {
            callback.onFailure()
            return
        }
        // Values are typed Any, so the map is serialized by JsonSerializer as-is; imageData is
        // sent unchanged as a string.
        val data = HashMap<String, Any>()
        data["utilityNum"] = AppConfig.appKey
        data["email"] = email
        data["topic"] = topic
        data["substance"] = substance
        data["macId"] = CoroutineDispatchers.equipId(context)
        data["versionName"] = CoroutineDispatchers.getVersionName(context)
        data["imageData"] = imageData
        val jsonSerializer = JsonSerializer()
        val body = jsonSerializer.toJson(data)
        val request = RxHttp.postJson("${AppConfig.baseUrl}center/platform/mobilephone/v1/hoster/words")
            .addAll(body)
            .addAllHeader(headers)
        // Delivers the server's raw String response to onSuccess. Any error is reported as
        // onFailure() without its cause.
        request.toClass<String>().asFlow()
            .catch { callback.onFailure() }
            .collect { callback.onSuccess(it) }
    }


    /**
     * 通过 ip.sb 查询IP地理信息
     */
    suspend fun getGeoInfo(ip: String): LocalStileGeo? {
        // Calls the public ip.sb service directly, so no TokenUtil headers are needed and it works
        // without them.
        val url = "https://api.ip.sb/geoip/$ip"
        val header = HashMap<String, String>()
        val userAgent =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.105 Safari/537.36"
        header["User-Agent"] = userAgent
        val request = RxHttp.get(url)
            .addAllHeader(header)
            .setCacheValidTime(TimeUnit.DAYS.toMillis(1))
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        // Unlike getLocalInfoFromApi, the response is parsed straight into LocalStileGeo with no
        // intermediate type. It shares the same one-day cache-first policy and returns null on
        // failure.
        return request.toClass<LocalStileGeo>().tryAwait()
    }

}
