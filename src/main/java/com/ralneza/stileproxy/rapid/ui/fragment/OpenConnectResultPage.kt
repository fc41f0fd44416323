/*
 * Shows an ad for a connect or disconnect event, then waits one second and navigates to the result
 * screen with the report type. Type 1 loads the interstitial and native connected ads, sets the
 * shared adEnabled flag to false and shows the connected ad. Type 4 shows the disconnect
 * interstitial, and any other type shows the disconnect ad through showAdOnActivity.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.config.AdsConfig.AdPosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdType
import com.ralneza.stileproxy.rapid.R
import kotlinx.coroutines.delay
import unnamed.safeNavigate

/**
 * Lets each branch write mainVm instead of calling getMainVm().
 */
private val HomeFragment.mainVm get() = getMainVm()

suspend fun HomeFragment.openConnectResultPage(reportType: Int) {
    when (reportType) {
        1 -> {
            mainVm.loadAdWithType(
                context,
                AdPosition.INNER_CONNECTED,
                AdType.AD_INTERSTITIAL
            )
            mainVm.loadAdWithType(
                context,
                AdPosition.NATIVE_CONNECTED_REPORT,
                AdType.AD_NATIVE
            )
            AdsConfig.adEnabled = false
            mainVm.showAdOnActivity(
                activity,
                AdPosition.INNER_CONNECTED
            )
        }
        4 -> {
            mainVm.showInterstitialAd(
                activity,
                AdPosition.INNER_DISCONNECT
            )
        }
        else -> {
            mainVm.showAdOnActivity(
                activity,
                AdPosition.INNER_DISCONNECT
            )
        }
    }
    delay(1000)
    findNavController().safeNavigate(
        R.id.be,
        bundleOf("key_extra_report_type" to reportType)
    )
}
