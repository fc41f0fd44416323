/*
 * Gives the app two ad entry points: init starts AdsInitializer and launches a coroutine that
 * calls AdsRepository.refreshAd, while loadAd sends each request, by its ad type, to the
 * interstitial or native manager with the caller's position and connection flag.
 */
package com.ralneza.stileproxy.admob

import android.content.Context
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.config.AdsRepository
import kotlinx.coroutines.launch
import unnamed.AdsInitializer
import unnamed.CoroutineDispatchers
import unnamed.InterstitialAdManager
import unnamed.NativeAdManager

object AdsSdk {

    fun init(context: Context) {
        // The completion callback is empty, so nothing here reacts to initialization finishing.
        AdsInitializer.initialize(context) {}
        // Refresh the ad configuration in the background without waiting for initialization
        CoroutineDispatchers.appScope().launch {
            AdsRepository.getInstance().refreshAd(context)
        }
    }

    fun loadAd(context: Context, adPosition: AdsConfig.AdPosition, adType: AdsConfig.AdType, isConnected: Boolean) {
        // Every type other than AD_INTERSTITIAL falls through to the native manager.
        if (adType == AdsConfig.AdType.AD_INTERSTITIAL)
            InterstitialAdManager.getInstance().loadAd(context, adPosition, isConnected)
        else
            NativeAdManager.getInstance().requestNativeAd(context, adPosition, isConnected)
    }

}
