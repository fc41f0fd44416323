/*
 * Runs the splash screen. It sends a first-time user to the policy screen; otherwise it tries to
 * show a splash ad and then navigates home. Ad status events from LiveEventBus decide when the ad
 * is shown and when home opens. The adShown flag stops repeated attempts once an ad has appeared.
 * If no ad appears, an 8-second countdown (restarted on every resume) makes a final attempt and
 * falls back to home.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.common.app.AppManager
import com.ralneza.common.ext.logD
import com.ralneza.common.utils.viewBinding
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.config.AdsConfig.AdPosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdStatus
import com.ralneza.stileproxy.admob.manager.AdShowCheck
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.databinding.FragmentSplashBinding
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.SpUtils
import unnamed.inflateView
import unnamed.safeNavigate

class SplashFragment : BaseFragment() {
    private val viewModel by activityViewModels<MainVm>()
    private val viewBind by viewBinding(FragmentSplashBinding::bind)
    /**
     * Only a default; onCreate always overwrites it with the cold or hot splash position.
     */
    private var showType = AdPosition.INNER_HOME_SPLASH
    /**
     * Becomes true only on SHOW_SUCCESS, and is never reset while the fragment instance lives.
     */
    private var adShown = false
    private var splashJumped = false

    /**
     * When the countdown ends, try the splash ad once more and open home
     * shortly after if no ad has been shown.
     */
    private val splashTimer = object : CountDownTimer(8000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            splashJumped = true
        }

        override fun onFinish() {
            splashJumped = false
            showAd()
            viewBind.splashView.postDelayed({
                if (!adShown) {
                    openHome()
                }
            }, 1500L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the shared flag here means any later splash fragment, while the flag stays
        // false, uses the hot position.
        if (AdsConfig.isColdStart) {
            AdsConfig.isColdStart = false
            showType = AdPosition.INNER_HOME_SPLASH
            logD("ADS_START COLD")
        } else {
            showType = AdPosition.INNER_HOME_SPLASH_HOT
            logD("ADS_START HOT")
        }
    }

    override fun layoutView(): View {
        return requireContext().inflateView(R.layout.bk)
    }

    override fun lazyFetchData() {
        // A missing key counts as a new user, so a fresh install opens the policy screen first.
        val isNew: Boolean =
            SpUtils.get().getBoolean("key_new_user", true)
        if (isNew) {
            openPolicy()
        } else {
            loadingSplash()
        }
    }

    override fun observeVM() {
        /**
         * After the policy is accepted, continue with the splash; otherwise exit.
         */
        LiveEventBus.get("key_new_user", Boolean::class.java)
            .observeSticky(viewLifecycleOwner) {
                if (it) {
                    loadingSplash()
                } else {
                    AppManager.getAppManager().AppExit(true)
                }
            }
        // A non-sticky observer, so only statuses posted after registration are handled.
        // LOAD_SUCCESS retries the ad; SHOW_SUCCESS marks it shown and opens home.
        LiveEventBus.get("key_ad_status", AdsConfig.AdConfigEntry::class.java).observe(viewLifecycleOwner) {
            when (it.status) {
                AdStatus.LOAD_SUCCESS -> {
                    if (!adShown) {
                        showAd()
                    }
                }
                AdStatus.SHOW_SUCCESS -> {
                    adShown = true
                    openHome()
                }
                else -> {}
            }
        }
    }

    override fun request() {
        context?.let { viewModel.loadServerList(it) }
    }

    private fun loadingSplash() {
        lifecycleScope.launch {
            // The first ad attempt fires about 4 seconds after data fetch: this 3-second wait plus
            // the 1-second wait inside showAd.
            delay(3000L)
            showAd()
        }
    }

    private fun showAd() {
        lifecycleScope.launch {
            // This check runs before the adShown guard. So when the position is disallowed, home
            // opens after 1 second even if an ad was already shown.
            if (!AdShowCheck.canShowAd(showType)) {
                delay(1000L)
                openHome()
                return@launch
            }
            if (adShown) {
                return@launch
            }
            delay(1000L)
            activity?.let {
                viewModel.showAdOnActivity(it, showType)
                logD("showSplashAd: " + showType.name)
            }
        }
    }

    private fun openHome() {
        lifecycleScope.launch {
            // Wrapped in lifecycleScope so navigation only runs while the fragment's lifecycle is
            // alive.
            findNavController().safeNavigate(R.id.bp)
        }
    }

    private fun openPolicy() {
        lifecycleScope.launch {
            findNavController().safeNavigate(R.id.bq)
        }
    }

    override fun onResume() {
        super.onResume()
        viewBind.splashView.resumeAnimation()
        // Cancelling first restarts the countdown from the full 8 seconds on each resume, rather
        // than running a second timer in parallel.
        splashTimer.cancel()
        splashTimer.start()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, so onFinish cannot reach viewBind or post to a
        // destroyed view.
        splashTimer.cancel()
        super.onDestroyView()
    }

    override fun onStop() {
        viewBind.splashView.pauseAnimation()
        super.onStop()
    }

    /**
     * Back press closes the whole activity instead of popping the splash.
     */
    override fun fragmentBack() {
        activity?.finish()
    }
}
