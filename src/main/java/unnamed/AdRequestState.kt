/*
 * Holds the mutable state of one interstitial ad request: identifiers, placement and cache slot,
 * loading, loaded, shown and clicked flags, request and failure times, and the loaded
 * InterstitialAd. The ad type and its name are fixed to interstitial, while every other field
 * starts as null, false or zero.
 */
package unnamed

import com.google.android.gms.ads.internal.client.zzl
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ralneza.stileproxy.admob.config.AdsConfig

class AdRequestState {
    var adId: String? = null
    var serverIp: String? = null
    var deviceId: String? = null
    var adPosition: AdsConfig.AdPosition? = null
    val adType: AdsConfig.AdType = AdsConfig.AdType.AD_INTERSTITIAL
    val adTypeName: String = AdsConfig.AdType.AD_INTERSTITIAL.code.toString()
    var cachePosition: AdsConfig.AdCachePosition? = null

    var loading: Boolean = false
    var usRegion: Boolean = false
    var requestTime: Long = 0L
    var isShown: Boolean = false
    var isLoaded: Boolean = false
    var isClicked: Boolean = false
    var interstitialAd: InterstitialAd? = null

    var loadFailedTime: Long = 0L

    /** Request parameters, read only by the Google-internal AdPipeline. */
    @JvmField
    var request: zzl? = null
}
