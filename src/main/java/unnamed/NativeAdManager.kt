/*
 * Loads, caches and displays Google Mobile Ads native ads in two cache slots, one for the
 * connected state and one for the disconnected state. Callers go through showNativeAd, which binds
 * a ready cached ad to a TemplateView or else falls back to requestNativeAd to start a load for a
 * later call. loadNativeAd stores a NativeAdState in AdCache before the network request, and the
 * AdLoader callbacks then change that same object, evict the slot on impression or on most
 * failures, and post status events on the "key_ad_status" LiveEventBus channel. currentPosition is
 * shared by all loads: a show sets it, and click and impression callbacks read it.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.common.api.ApiService
import com.ralneza.common.app.BaseApplication
import com.ralneza.common.ext.LogUtil
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.config.AdsConfig.AdCachePosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdConfigEntry
import com.ralneza.stileproxy.admob.config.AdsConfig.AdNativeButton
import com.ralneza.stileproxy.admob.config.AdsConfig.AdPosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdStatus
import com.ralneza.stileproxy.admob.manager.AdShowCheck
import com.ralneza.stileproxy.admob.manager.LogService
import com.ralneza.stileproxy.admob.widget.TemplateView
import com.tencent.mmkv.MMKV
import java.util.Date

/**
 * Process-wide singleton from getInstance, so the mutable fields below are shared by every load
 * and show call.
 */
class NativeAdManager {
    private val TAG = "ADS_N"

    /**
     * Click and impression callbacks of any loaded ad report this value, not the position the ad
     * was loaded for, so a later show elsewhere changes what earlier ads report.
     */
    private var currentPosition: AdPosition = AdPosition.NULL

    companion object {
        @Volatile
        private var instance: NativeAdManager? = null

        fun getInstance(): NativeAdManager {
            return instance ?: synchronized(this) {
                instance ?: NativeAdManager().also { instance = it }
            }
        }

        /**
         * Revenue is logged only once the state is marked loaded. The server IP and device id come
         * from load time and are filled only for connected loads whose node country is "us".
         */
        private fun handlePaidEvent(
            cacheNative: NativeAdState,
            nativeAdManager: NativeAdManager,
            context: Context,
            adId: String,
            adValue: AdValue
        ) {
            if (cacheNative.isLoaded) {
                LogUtil.debug("OnPaidEventListener -- ${adValue.valueMicros} --- ${adValue.currencyCode} --- ${adValue.precisionType}", nativeAdManager.TAG)
                LogService.eventPriceLog(context, adId, cacheNative.adTypeName, cacheNative.serverIp, cacheNative.deviceId, adValue)
            }
        }

        /**
         * Clearing loading here means requestNativeAd's timeout test no longer applies, so a
         * loaded, unshown ad stays cached until it gets an impression.
         */
        private fun onNativeAdLoaded(cacheNative: NativeAdState, adPosition: AdPosition, adId: String,
                                     nativeAdManager: NativeAdManager, adCachePosition: AdCachePosition,
                                     context: Context, nativeAd: NativeAd) {
            cacheNative.apply {
                loading = false
                isLoaded = true
            }

            LogUtil.debug("forNativeAd -- load: $adPosition -- $adId", nativeAdManager.TAG)

            nativeAd.setOnPaidEventListener { adValue ->
                handlePaidEvent(cacheNative, nativeAdManager, context, adId, adValue)
            }

            cacheNative.nativeAd = nativeAd
            // A new entry stamped with the load-completion time replaces the entry stored at
            // request time in the same slot.
            val entry = AdCache.createEntry(cacheNative, Date().time)
            AdCache.put(cacheNative.cachePosition, entry)
            LiveEventBus.get<AdConfigEntry>("key_ad_status").post(
                AdConfigEntry(
                    status = AdStatus.LOAD_SUCCESS,
                    adPosition = adPosition,
                    adCachePosition = adCachePosition,
                    adType = cacheNative.adType
                )
            )
            ApiService.eventLogAdLoadSuccess(
                context = context,
                adId = adId,
                adsPosition = adPosition.code.toString()
            )
        }
    }

    /**
     * 发起原生广告请求
     */
    fun requestNativeAd(context: Context, adPosition: AdPosition, isConnected: Boolean) {
        // The connection state picks both the slot and its ad unit id; a null or empty id means
        // nothing is configured, so no load starts.
        val cachePosition =
            if (isConnected) AdCachePosition.NATIVE_CONNECT else AdCachePosition.NATIVE_DISCONNECT
        val adId: String = cachePosition.cachedAdId ?: ""
        if (adId.isEmpty()) {
            return
        }

        val buttonStatus =
            if (isConnected) AdNativeButton.STATUS_CONNECT.buttonStatus else AdNativeButton.STATUS_DISCONNECT.buttonStatus
        // Three outcomes: no entry starts a load; an entry that was shown or is stuck loading is
        // evicted and reloaded; otherwise, whether the ad is still fresh and loading or loaded and
        // unshown, nothing happens.
        val entry = AdCache.get(cachePosition)
        if (!AdCache.contains(cachePosition)) {
            // 如果不存在，则重新加载
            loadNativeAd(context, adId, adPosition, cachePosition, buttonStatus, isConnected)
        } else if (entry != null) {
            val nativeAdState = entry.ad
            nativeAdState?.apply {
                // 如果存在，并且已经展示或超时，则重新加载
                val now = System.currentTimeMillis()
                // Applies only while loading. With requestTime 0 and now 130000, 130000 > 120000
                // times out. After a no-fill at 100000, now 131000 gives 31000 > 30000, so the
                // load times out before two minutes. No-fill never clears loading, so that failure
                // time stays relevant.
                val timeout = loading && (now - requestTime > 2 * 60 * 1000L // 2分钟
                        || (loadFailedTime > 0L && now - loadFailedTime > 30 * 1000L))      // 30秒
                if (isShown || timeout) {
                    // 移除
                    AdCache.remove(cachePosition)
                    loadNativeAd(
                        context,
                        adId,
                        adPosition,
                        cachePosition,
                        buttonStatus,
                        isConnected
                    )
                }
            }

        }
    }

    /**
     * 加载原生广告
     */
    private var lastRequestTime = 0L
    private var lastAdId = ""
    /**
     * Repeat calls for the same ad id within 1000 ms are dropped. For example, X at 5000 and X
     * again at 5600 means the second call is dropped. Y at 5600 goes ahead, and then X at 5900
     * also goes ahead because lastAdId is now Y.
     */
    fun loadNativeAd(
        context: Context,
        adId: String,
        adPosition: AdPosition,
        cachePosition: AdCachePosition,
        buttonStatus: Int,
        isConnected: Boolean
    ) {
        // 一秒内已经请求过了
        val now = System.currentTimeMillis()
        if (lastAdId == adId && now - lastRequestTime < 1_000) return
        lastRequestTime = now
        lastAdId = adId

        // AdsConfig.adLoadInterval is set to the same request timestamp kept in the state.
        val nativeAdState = NativeAdState().apply {
            this.adId = adId
            this.adPosition = adPosition
            this.cachePosition = cachePosition
            this.buttonStatus = buttonStatus
            loading = true
            requestTime = System.currentTimeMillis()
            AdsConfig.adLoadInterval = requestTime
        }
        // The MMKV store "connection_data" is read only when connected. The country is trimmed and
        // lowercased, so " US " still matches, and only then are the server IP and device id
        // attached for paid-event logging.
        if(isConnected) {
            MMKV.mmkvWithID("connection_data").apply {
                val serverIp = decodeString("key_server_ip")
                val country = decodeString("key_node_cty_iso")?.trim()?.lowercase() ?: ""
                if (country == "us") {
                    nativeAdState.usRegion = true
                    nativeAdState.serverIp = serverIp
                    nativeAdState.deviceId = getDeviceInfo()
                }
            }
        }
        // Caching before the request makes contains() true while the load is in flight, so
        // requestNativeAd will not start a second load for this slot until the state is shown or
        // times out.
        val entry = AdCache.createEntry(nativeAdState, Date().time)
        AdCache.put(cachePosition, entry)
        LogUtil.debug("loadAd :  $adId", TAG)
        // 上报请求
        ApiService.eventLogAdLoadStart(
            context = context,
            adId = adId,
            adsPosition = adPosition.code.toString()
        )

        // 配置广告参数
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build() // 是否静音
        // Video assets start muted.
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val adRequest = AdRequest.Builder().build()
        // The listener captures this call's nativeAdState, so its callbacks change only that
        // state, even after the slot holds a newer one.
        val adLoader = AdLoader.Builder(context, adId).withAdListener(object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                LogUtil.debug("onAdClicked -- show: $currentPosition -- load: $adPosition -- $adId", TAG)
                // 如果已经点击过了，就不再上报
                if (nativeAdState.isClicked) return
                nativeAdState.isClicked = true
                AdShowCheck.recordAdEvent(currentPosition, AdShowCheck.SaveType.AD_CLICK)
                LiveEventBus.get<AdConfigEntry>("key_ad_status").post(
                    AdConfigEntry(
                        status = AdStatus.CLICK,
                        adPosition = currentPosition,
                        adCachePosition = cachePosition,
                        adType = nativeAdState.adType
                    )
                )
                ApiService.eventLogAdClick(
                    context = context,
                    adId = adId,
                    adsPosition = currentPosition.code.toString()
                )
            }

            override fun onAdImpression() {
                super.onAdImpression()
                LogUtil.debug("onAdImpression -- show: $currentPosition -- load: $adPosition -- $adId", TAG)
                // Marking the state shown and freeing the slot lets the next request load a
                // replacement, and makes tryShowCachedAd refuse the ad even if another reference
                // remains.
                nativeAdState.isShown = true
                AdCache.remove(nativeAdState.cachePosition)
                AdShowCheck.recordAdEvent(currentPosition, AdShowCheck.SaveType.AD_SHOW)
                LiveEventBus.get<AdConfigEntry>("key_ad_status").post(
                    AdConfigEntry(
                        status = AdStatus.SHOW_SUCCESS,
                        adPosition = currentPosition,
                        adCachePosition = cachePosition,
                        adType = nativeAdState.adType
                    )
                )
                ApiService.eventLogAdShow(context, adId, currentPosition.code.toString())
            }

            override fun onAdClosed() {
                super.onAdClosed()
                LogUtil.debug("onAdClosed -- show: $currentPosition -- load: $adPosition -- $adId", TAG)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                LogUtil.debug("onAdFailedToLoad --  $adPosition -- $adId -- ${loadAdError.message}", TAG)
                // 错误码 3 时记录失败时间，其余情况移除缓存
                if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
                    nativeAdState.loadFailedTime = System.currentTimeMillis()
                } else {
                    AdCache.remove(nativeAdState.cachePosition)
                }
                LiveEventBus.get<AdConfigEntry>("key_ad_status").post(
                    AdConfigEntry(
                        status = AdStatus.LOAD_FAILED,
                        adPosition = adPosition,
                        adCachePosition = cachePosition,
                        adType = nativeAdState.adType
                    )
                )
                ApiService.eventLogAdLoadFailed(
                    context = context,
                    adId = adId,
                    adsPosition = adPosition.code.toString(),
                    failureReason = "code:${loadAdError.code} message:${loadAdError.message}"
                )
            }
        }).forNativeAd {
            // Inside this lambda, this is the NativeAdManager, because the listener is a Java SAM
            // interface.
            onNativeAdLoaded(nativeAdState, adPosition, adId, this, cachePosition, context, it)
        }.withNativeAdOptions(adOptions).build()
        adLoader.loadAd(adRequest)
    }

    /**
     * 展示原生广告
     */
    @Synchronized
    fun showNativeAd(
        context: Context,
        adPosition: AdPosition,
        adTemplate: TemplateView,
        isConnected: Boolean,
        isReserve: Boolean = false
    ): Boolean {
        // AdShowCheck can veto the position before any cache lookup, and in that case no request
        // is made either.
        if (!AdShowCheck.canShowAd(adPosition)) return false

        // The connected slot is always tried first. For example, isConnected=false tries connected
        // then disconnected; isConnected=true with isReserve=false tries only the connected slot;
        // with isReserve=true it tries both.
        var shown: Boolean = tryShowCachedAd(adPosition, AdCachePosition.NATIVE_CONNECT, adTemplate)
        if (!shown) {
            if (!isConnected || isReserve) {
                shown = tryShowCachedAd(adPosition, AdCachePosition.NATIVE_DISCONNECT, adTemplate)
            }
        }
        if(shown) return true
        // On a miss a load is queued for a later call, and this call still returns false.
        // @Synchronized serializes concurrent show calls on the singleton.
        requestNativeAd(context, adPosition, isConnected)
        return false
    }

    /**
     * 展示缓存中的原生广告
     */
    fun tryShowCachedAd(adPosition: AdPosition, cachePosition: AdCachePosition, adTemplate: TemplateView): Boolean {
        // Only a non-null, loaded and not-yet-shown ad is used. The entry stays cached until the
        // impression callback removes it, so a second show before the impression can bind the same
        // ad again.
        if (!AdCache.contains(cachePosition)) {
            return false
        }
        val entry = AdCache.get(cachePosition)
        val cacheNative = entry?.ad ?: return false
        val nativeAd = cacheNative.nativeAd
        if (nativeAd == null || !cacheNative.isLoaded || cacheNative.isShown) {
            return false
        }
        // This is set before binding so that the impression and click callbacks report this
        // position.
        currentPosition = adPosition
        // The template gets a transparent background, the typeface stored in the state and a
        // corner radius of 5.
        val background = ColorDrawable().apply {
            setColor(Color.TRANSPARENT)
        }
        val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(background).build()
        styles.typefaceName = cacheNative.typefaceName
        styles.cornerRadius = 5
        adTemplate.setStyles(styles)
        adTemplate.setNativeAd(nativeAd)
        return true
    }

    /**
     * Used only when tagging US-region connected loads, with the application instance as context.
     */
    fun getDeviceInfo(): String {
        return CoroutineDispatchers.equipId(BaseApplication.instance)
    }
}
