/*
 * Runs the main screen and drives ad loading from three event-bus channels: finish requests,
 * ad-config success and per-ad status. Observers hand each event to a companion function that
 * takes the activity explicitly and asks MainVm to load ads by position and type. A shown ad is
 * reloaded after 1.2 s, and a failed load is retried after 10 s only while connected. Every exit
 * goes through finishWithHomeBroadcast.
 */
package com.ralneza.stileproxy.rapid.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.stileproxy.admob.AdsSdk
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.rapid.base.SBaseActivity
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import unnamed.ConnectHelper
import com.ralneza.stileproxy.rapid.databinding.MainBinding

class MainActivity : SBaseActivity(), ConnectHelper.Listener {
    companion object{

        /**
         * Only SHOW_SUCCESS and LOAD_FAILED act; other statuses are ignored.
         */
        private fun onAdStatus(activity :MainActivity, entry: AdsConfig.AdConfigEntry){
            when (entry.status) {
                AdsConfig.AdStatus.SHOW_SUCCESS -> {
                    // A show at INNER_CONNECTED also turns on the global adEnabled flag before the
                    // reload is scheduled.
                    if (entry.adPosition == AdsConfig.AdPosition.INNER_CONNECTED) {
                        AdsConfig.adEnabled = true
                    }
                    activity.binding.adContainer.postDelayed({
                        reloadAd(activity, entry)
                    }, 1200L)
                }

                AdsConfig.AdStatus.LOAD_FAILED -> {
                    if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) {
                        // The time is taken at the moment of failure, not when the retry runs 10 s
                        // later.
                        val failTime = System.currentTimeMillis()
                        activity.binding.adContainer.postDelayed({
                            reloadAdAfterDelay(entry, failTime,activity)
                        }, 10000L)
                    }
                }

                else -> {}
            }

        }

        private fun reloadAdAfterDelay(entry: AdsConfig.AdConfigEntry, failTime: Long, activity :MainActivity) {
            // This when is used as a value with no else, so these two branches cover every AdType.
            val shouldReload: Boolean = when (entry.adType) {
                // Interstitials retry only if the failure came after adConfigTimestamp: failing at
                // 5000 with a timestamp of 6000 means no retry. Native ads compare the same
                // failure time against adLoadInterval instead.
                AdsConfig.AdType.AD_INTERSTITIAL -> failTime > AdsConfig.adConfigTimestamp
                AdsConfig.AdType.AD_NATIVE -> failTime > AdsConfig.adLoadInterval
            }
            if (shouldReload) {
                activity.viewModelLazy.loadAdWithType(
                    activity,
                    entry.adPosition,
                    entry.adType
                )
            }
        }


        private fun onAdConfigSuccess(activity :MainActivity, success: Boolean) {
            // Both ad types are requested with position NULL; a false value does nothing.
            if (success) {
                activity.viewModelLazy.loadAdWithType(
                    activity,
                    AdsConfig.AdPosition.NULL,
                    AdsConfig.AdType.AD_INTERSTITIAL
                )
                activity.viewModelLazy.loadAdWithType(
                    activity,
                    AdsConfig.AdPosition.NULL,
                    AdsConfig.AdType.AD_NATIVE
                )
            }
        }

        private fun reloadAd(activity :MainActivity, entry: AdsConfig.AdConfigEntry) {
            activity.viewModelLazy.loadAdWithType(activity, entry.adPosition, entry.adType)
        }

        private fun onFinishEvent(activity :MainActivity, finish: Boolean) {
            if (finish) {
                activity.finishWithHomeBroadcast()
            }
        }
    }

    /**
     * Inflating also sets the content view, so the first access to binding is what puts the layout
     * on screen, and it happens only once.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModelLazy by viewModels<MainVm>()
    private var connectHelper: ConnectHelper? = null
    override fun initData() {
        // These bare reads force the lazy binding and the view model to be created now instead of
        // on first use.
        binding
        viewModelLazy
        connectHelper = ConnectHelper(this, this)
        LiveEventBus.get("event_key_finish", Boolean::class.java)
            .observe(this) { finish -> onFinishEvent(this, finish) }
        LiveEventBus.get("event_key_ad_config_success", Boolean::class.java)
            .observe(this) { success -> onAdConfigSuccess(this, success) }
        LiveEventBus.get("key_ad_status", AdsConfig.AdConfigEntry::class.java)
            .observe(this) { entry -> onAdStatus(this,entry) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        AdsSdk.init(this)
    }


    override fun onDestroy() {
        // The helper is released before the superclass teardown.
        connectHelper?.release()
        super.onDestroy()
    }

    override fun onConnectFinished() {
        finishWithHomeBroadcast()
    }

    override fun request() {

    }

    override fun onConnectDisposed() {

    }

    private fun finishWithHomeBroadcast() {
        // Home gets broadcast type 1 only while connecting; finish runs in every case.
        if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTING) {
            val intent = Intent("home_fragment_broadcast");
            intent.putExtra("key_broadcast_type", 1)
            sendBroadcast(intent)
        }
        finish()
    }



}
