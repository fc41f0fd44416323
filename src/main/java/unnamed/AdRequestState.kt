package unnamed

import com.google.android.gms.ads.internal.client.zzl
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ralneza.stileproxy.admob.config.AdsConfig

class AdRequestState {
    var placementId: String? = null
    var label: String? = null
    var title: String? = null
    var position: AdsConfig.AdPosition? = null
    /**
     * Type and its code string are fixed to interstitial for every instance; the other fields hold
     * changing request state.
     */
    val adType: AdsConfig.AdType = AdsConfig.AdType.AD_INTERSTITIAL
    val adTypeName: String = AdsConfig.AdType.AD_INTERSTITIAL.code.toString()
    var cachePosition: AdsConfig.AdCachePosition? = null

    var isVisible: Boolean = false
    var isPreloaded: Boolean = false
    var loadedAt: Long = 0L
    var isShowing: Boolean = false
    var isLoaded: Boolean = false
    var isClicked: Boolean = false
    var listener: InterstitialAd? = null

    var expiresAt: Long = 0L

    /** Request parameters, read only by the Google-internal AdPipeline (no job reaches it). */
    @JvmField
    var request: zzl? = null
}
