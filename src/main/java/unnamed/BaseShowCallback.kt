package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Base of the interstitial show callbacks: hands the SDK's full-screen events on under shorter
 * names (onAdShowed, onAdDismissed, onAdFailedToShow); impression and click keep the SDK's names.
 */
open class BaseShowCallback : FullScreenContentCallback() {

    open fun onAdShowed() {}

    open fun onAdDismissed() {}

    open fun onAdFailedToShow(adError: AdError) {}

    override fun onAdShowedFullScreenContent() = onAdShowed()

    override fun onAdDismissedFullScreenContent() = onAdDismissed()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdFailedToShow(adError)
}
