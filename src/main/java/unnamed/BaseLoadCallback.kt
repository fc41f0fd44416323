package unnamed

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Base of the interstitial load callbacks; subclasses override onAdLoaded/onAdFailedToLoad.
 */
open class BaseLoadCallback : InterstitialAdLoadCallback()
