/*
 * Loads, caches and shows AdMob interstitial ads in two cache slots, one chosen when a connection
 * is up and one when it is not. showInterstitial first tries to show a loaded ad from the connect
 * slot, then from the disconnect slot. If neither has one, it calls loadAd, which decides whether
 * fetchAd should start a request. fetchAd stores a loading AdRequestState in AdCache before
 * calling InterstitialAd.load. LoadCallback then marks that state loaded and stores it again, or
 * stamps or drops it on failure, and ShowCallback removes the entry once the ad is shown. Each
 * outcome posts an AdConfigEntry on the "key_ad_status" LiveEventBus channel and is logged through
 * ApiService.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.common.api.ApiService
import com.ralneza.common.app.BaseApplication
import com.ralneza.common.ext.LogUtil
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.manager.AdShowCheck
import com.ralneza.stileproxy.admob.manager.LogService
import com.tencent.mmkv.MMKV
import java.util.Date

class InterstitialAdManager {

    companion object {
        @Volatile
        private var instance: InterstitialAdManager? = null

        fun getInstance(): InterstitialAdManager {
            return instance ?: synchronized(this) {
                instance ?: InterstitialAdManager().also { instance = it }
            }
        }
    }

    private val TAG = "ADS_I"

    // 记录最后一次展示广告的时间
    private var lastShowTime = 0L

    /**
     * Together with loadingAdId, this makes fetchAd ignore a repeat request for the same ad id
     * made within 1000 ms of the previous one.
     */
    private var lastFetchTime = 0L

    /**
     * Set by showCachedAd just before show, and read by ShowCallback, so show and click events are
     * recorded under the position that showed the ad, not the one it was loaded for.
     */
    private var currentPosition : AdsConfig.AdPosition = AdsConfig.AdPosition.NULL

    private var loadingAdId = ""

    /**
     * Only fetchAd calls this, for US-region requests, and it stores the result as the deviceId
     * that onPaidEvent reports.
     */
    fun getDeviceInfo(): String {
        return CoroutineDispatchers.equipId(BaseApplication.instance)
    }

    fun showInterstitial(activity: Activity, adPosition: AdsConfig.AdPosition, hasConnected: Boolean) {
        // 检查距离上次展示是否超过最小间隔
        val currentTime = System.currentTimeMillis()
        // Calls within 500 ms of the last successful show do nothing: with lastShowTime 10 000 and
        // a call at 10 300, 300 < 500 returns. lastShowTime moves only when a cached ad is shown,
        // not when the call falls through to loadAd.
        if (currentTime - lastShowTime < 500) {
            return
        }
        // This gate comes before any cache lookup, so a position AdShowCheck refuses neither shows
        // an ad nor triggers a load.
        if (!AdShowCheck.canShowAd(adPosition)) return
        // 优先展示连接成功的插屏
        if (showCachedAd(activity, adPosition, AdsConfig.AdCachePosition.INTERSTITIAL_CONNECT) || showCachedAd(activity, adPosition, AdsConfig.AdCachePosition.INTERSTITIAL_DISCONNECT)) {
            lastShowTime = System.currentTimeMillis()
            return
        }
        // Reached only when neither slot had a loaded ad: it requests an ad for the slot matching
        // hasConnected and shows nothing now, so a later call has to pick the ad up from the
        // cache.
        loadAd(activity, adPosition, hasConnected)
    }

    /**
     * Checks only the connect slot, skips the 500 ms throttle, leaves lastShowTime unchanged and
     * starts no load when nothing is ready.
     */
    fun showConnectAdIfReady(activity: Activity, adPosition: AdsConfig.AdPosition) {
        if (!AdShowCheck.canShowAd(adPosition)) return
        showCachedAd(activity, adPosition, AdsConfig.AdCachePosition.INTERSTITIAL_CONNECT)
    }

    /**
     * Returns true only when the slot's state is loaded and holds an InterstitialAd; a loaded
     * state without one is evicted and false is returned. A shown entry is not removed here:
     * ShowCallback.onAdShowed removes it. currentPosition is set before show so the callbacks see
     * it.
     */
    fun showCachedAd(activity: Activity, adPosition: AdsConfig.AdPosition, cachePosition: AdsConfig.AdCachePosition): Boolean {
        val adRequestState = AdCache.get(cachePosition)?.source
        if (adRequestState?.isLoaded == true) {
            LogUtil.debug("showInterstitialAd SHOW READY", TAG)
            val interstitialAd = adRequestState.interstitialAd
            if (interstitialAd != null) {
                currentPosition = adPosition
                interstitialAd.show(activity)
                return true
            } else {
                LogUtil.debug("showInterstitialAd SHOW FAILED", TAG)
                AdCache.remove(cachePosition)
            }
        }
        return false
    }

    /**
     * Does nothing when the slot's cachedAdId is null or empty. With no entry it fetches, and an
     * entry whose source is null is left as is.
     */
    fun loadAd(context: Context, adPosition: AdsConfig.AdPosition, hasConnected: Boolean) {
        val cachePosition = if (hasConnected) AdsConfig.AdCachePosition.INTERSTITIAL_CONNECT else AdsConfig.AdCachePosition.INTERSTITIAL_DISCONNECT
        val adId = cachePosition.cachedAdId ?: ""
        if (adId.isEmpty()) return
        val entry = AdCache.get(cachePosition)
        if (!AdCache.contains(cachePosition)) {
            fetchAd(context, adId, adPosition, cachePosition, hasConnected)
        } else {
            val adRequestState = entry?.source
            if (adRequestState != null) {
                val currentTime = System.currentTimeMillis()
                // Refetch once isShown is set, or while its loading flag is still set
                // (set in fetchAd, cleared on load) and either the load began over 2 min (120 000
                // ms) ago or loadFailedTime was stamped more than 30 s ago. A loaded entry with
                // isShown false is kept.
                if (adRequestState.isShown || (adRequestState.loading && (currentTime - adRequestState.requestTime > 2 * 60 * 1000L || (adRequestState.loadFailedTime > 0 && currentTime - adRequestState.loadFailedTime > 30 * 1000L)))) {
                    // Example: a request begun at t=0 whose no-fill was stamped at t=5 000 is
                    // replaced by a call at t=40 000 (35 000 > 30 000 ms), while a call at t=20
                    // 000 keeps it and fetches nothing.
                    AdCache.remove(cachePosition)
                    fetchAd(context, adId, adPosition, cachePosition, hasConnected)
                }
            }
        }
    }

    /**
     * Example: calls for the same id at 1 000 and 1 600 ms drop the second, while a different id
     * passes. The loading placeholder is cached before the load starts, so loadAd treats the slot
     * as in flight instead of fetching again.
     */
    fun fetchAd(context: Context, adId: String, adPosition: AdsConfig.AdPosition, cachePosition: AdsConfig.AdCachePosition, hasConnected: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (loadingAdId == adId && currentTime - lastFetchTime < 1000L) return
        lastFetchTime = currentTime
        loadingAdId = adId
        val adRequestState = AdRequestState()
        adRequestState.adId = adId
        adRequestState.adPosition = adPosition
        adRequestState.cachePosition = cachePosition
        adRequestState.loading = true
        val requestTime = System.currentTimeMillis()
        adRequestState.requestTime = requestTime
        AdsConfig.adConfigTimestamp = requestTime
        if (hasConnected) {
            val kv = MMKV.mmkvWithID("connection_data")
            val serverIP = kv.decodeString("key_server_ip")
            val countryCode = kv.decodeString("key_node_cty_iso")?.trim()?.lowercase() ?: ""
            // The stored node country is trimmed and lowercased, so " US " matches. Only connected
            // requests that match are marked usRegion with server IP and device id, which
            // onPaidEvent needs in order to report revenue.
            if (countryCode == "us") {
                adRequestState.usRegion = true
                adRequestState.serverIp = serverIP
                adRequestState.deviceId = getDeviceInfo()
            }
        }
        val entry = AdCache.createSourceEntry(adRequestState, Date().time)
        // Putting the placeholder into the slot replaces whatever entry the slot held before.
        AdCache.put(adRequestState.cachePosition, entry)
        LogUtil.debug("loadAd :  $adId", TAG)
        ApiService.eventLogAdLoadStart(context, adId, adPosition.code.toString())
        val request = AdRequest.Builder().build()
        // The callback receives this same adRequestState object and updates its flags when the
        // load finishes.
        InterstitialAd.load(context, adId, request, LoadCallback(adPosition, adId, this, adRequestState, cachePosition, context))
    }

    class LoadCallback(
        private val adPosition: AdsConfig.AdPosition,
        private val adId: String,
        private val manager: InterstitialAdManager,
        private val adRequestState: AdRequestState,
        private val cachePosition: AdsConfig.AdCachePosition,
        private val context: Context
    ) : BaseLoadCallback() {

        /**
         * Revenue is reported only for states marked usRegion, with the server IP and device id
         * captured at fetch time; for other states the paid event is ignored.
         */
        private fun onPaidEvent(
            adRequestState: AdRequestState,
            manager: InterstitialAdManager,
            context: Context,
            adId: String,
            adValue: AdValue
        ) {
            // 上报广告收入
            if(adRequestState.usRegion) {
                LogUtil.debug(
                    "OnPaidEventListener: ${adValue.valueMicros} --- ${adValue.currencyCode} --- ${adValue.precisionType}",
                    manager.TAG
                )
                LogService.eventPriceLog(
                    context,
                    adId,
                    adRequestState.adTypeName,
                    adRequestState.serverIp,
                    adRequestState.deviceId,
                    adValue
                )
            }
        }

        /**
         * Listeners are attached before the ad is stored in the cache, so they are in place by the
         * time showCachedAd can show it.
         */
        fun attachListeners(interstitialAd: InterstitialAd) {
            interstitialAd.setFullScreenContentCallback(
                ShowCallback(manager, adPosition, adId, adRequestState, cachePosition, context))
            interstitialAd.setOnPaidEventListener { adValue ->
                onPaidEvent(adRequestState, manager, context, adId, adValue)
            }
        }

        /**
         * After loading is cleared and isLoaded set, loadAd's stale-load rule no longer applies,
         * and the entry is kept until isShown is set. Storing it again gives it a fresh timestamp.
         */
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)
            LogUtil.debug("onAdLoaded -- $adPosition -- $adId", manager.TAG)
            attachListeners(interstitialAd)
            adRequestState.interstitialAd = interstitialAd
            adRequestState.loading = false
            adRequestState.isLoaded = true
            val entry = AdCache.createSourceEntry(adRequestState, Date().time)
            AdCache.put(adRequestState.cachePosition, entry)
            LiveEventBus
                .get<AdsConfig.AdConfigEntry>("key_ad_status")
                .post(AdsConfig.AdConfigEntry(AdsConfig.AdStatus.LOAD_SUCCESS, adPosition, cachePosition, adRequestState.adType))
            ApiService.eventLogAdLoadSuccess(context, adId, adPosition.code.toString())
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            LogUtil.debug("onAdFailedToLoad -- $adPosition -- $adId -- ${loadAdError.message}", manager.TAG)
            // No fill keeps the placeholder and stamps loadFailedTime, so loadAd refetches it 30 s
            // later. Any other code drops the entry, so the next loadAd fetches at once.
            if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
                adRequestState.loadFailedTime = System.currentTimeMillis()
            } else {
                AdCache.remove(adRequestState.cachePosition)
            }
            LiveEventBus
                .get<AdsConfig.AdConfigEntry>("key_ad_status")
                .post(AdsConfig.AdConfigEntry(AdsConfig.AdStatus.LOAD_FAILED, adPosition, cachePosition, adRequestState.adType))
            ApiService.eventLogAdLoadFailed(context, adId, adPosition.code.toString(), "code:${loadAdError.code} message:${loadAdError.message}")
        }

        /**
         * Show and click events are recorded and posted under manager.currentPosition, while
         * adPosition, the load-time position, appears only in the debug logs.
         */
        class ShowCallback(
            private val manager: InterstitialAdManager,
            private val adPosition: AdsConfig.AdPosition,
            private val adId: String,
            private val adRequestState: AdRequestState,
            private val cachePosition: AdsConfig.AdCachePosition,
            private val context: Context
        ) : BaseShowCallback() {

            override fun onAdShowed() {
                super.onAdShowed()
                LogUtil.debug("onAdShowedFullScreenContent -- show: ${manager.currentPosition} -- load: $adPosition -- $adId", manager.TAG)
                // Marking the state shown and removing its entry means the next loadAd for this
                // slot finds no entry and fetches a new ad.
                adRequestState.isShown = true
                AdCache.remove(adRequestState.cachePosition)
                AdShowCheck.recordAdEvent(manager.currentPosition, AdShowCheck.SaveType.AD_SHOW)
                LiveEventBus
                    .get<AdsConfig.AdConfigEntry>("key_ad_status")
                    .post(AdsConfig.AdConfigEntry(AdsConfig.AdStatus.SHOW_SUCCESS, manager.currentPosition, cachePosition, adRequestState.adType))
                ApiService.eventLogAdShow(context, adId, manager.currentPosition.code.toString())
            }

            override fun onAdImpression() {
                super.onAdImpression()
                LogUtil.debug("onAdImpression -- show: ${manager.currentPosition} -- load: $adPosition -- $adId", manager.TAG)
            }

            /**
             * A failed show only logs: the entry stays cached with isShown false.
             */
            override fun onAdFailedToShow(adError: AdError) {
                super.onAdFailedToShow(adError)
                LogUtil.debug("onAdFailedToShowFullScreenContent -- show: ${manager.currentPosition} -- load: $adPosition -- $adId -- ${adError.message}", manager.TAG)
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                LogUtil.debug("onAdDismissedFullScreenContent -- show: ${manager.currentPosition} -- load: $adPosition -- $adId", manager.TAG)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                LogUtil.debug("onAdClicked -- show: ${manager.currentPosition} -- load: $adPosition -- $adId", manager.TAG)
                // Only the first click on a loaded ad is recorded, posted and reported; later
                // clicks are only logged.
                if (adRequestState.isClicked) return
                adRequestState.isClicked = true
                AdShowCheck.recordAdEvent(manager.currentPosition, AdShowCheck.SaveType.AD_CLICK)
                LiveEventBus
                    .get<AdsConfig.AdConfigEntry>("key_ad_status")
                    .post(AdsConfig.AdConfigEntry(AdsConfig.AdStatus.CLICK, manager.currentPosition, cachePosition, adRequestState.adType))
                ApiService.eventLogAdClick(context, adId, manager.currentPosition.code.toString())
            }
        }
    }
}
