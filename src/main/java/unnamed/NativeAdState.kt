package unnamed

import com.google.android.gms.ads.nativead.NativeAd
import com.ralneza.stileproxy.admob.config.AdsConfig

/**
 * State of one native ad request and the ad it loaded, kept in AdCache per cache position.
 */
class NativeAdState {
    var adId: String = ""
    var adPosition: AdsConfig.AdPosition = AdsConfig.AdPosition.NULL
    lateinit var cachePosition: AdsConfig.AdCachePosition
    var buttonStatus: Int = 2
    /**
     * Type and its code string are fixed to native for every instance.
     */
    val adType: AdsConfig.AdType = AdsConfig.AdType.AD_NATIVE
    val adTypeName: String = AdsConfig.AdType.AD_NATIVE.code.toString()

    var loading: Boolean = false
    var isLoaded: Boolean = false
    var isShown: Boolean = false
    var isClicked: Boolean = false
    var requestTime: Long = 0L
    var loadFailedTime: Long = 0L

    var usRegion: Boolean = false
    var serverIp: String? = null
    var deviceId: String? = null

    var typefaceName: String? = null
    var nativeAd: NativeAd? = null
}
