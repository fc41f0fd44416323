/*
 * Application entry point that sets a black color config, registers a silent notification channel
 * and then starts proxy setup on an IO coroutine. That coroutine initializes ApiService, fetches
 * the remote app config and copies its fields into the "vpn_settings" MMKV store. It then installs
 * logging, starts the VPN status listener and runs the app restriction check, in that order.
 */
package com.ralneza.stileproxy.rapid.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import com.ralneza.common.api.ApiService
import com.ralneza.common.app.BaseApplication
import com.ralneza.stileproxy.rapid.R
import com.tencent.mmkv.MMKV

import de.blinkt.openvpn.api.AppRestrictions
import de.blinkt.openvpn.core.StatusListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ColorConfig
import unnamed.NotificationUtils

class StileApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        ColorConfig.setColor(Color.BLACK)
        createNotificationChannel(this)

        initProxy(this)




    }

    fun initProxy(context: Context) {
        // The scope is not stored, so nothing here cancels it, and onCreate returns without
        // waiting for the network or disk work.
        CoroutineScope(Dispatchers.IO).launch {
            ApiService.initialize(BaseApplication.instance)
            // This is awaited before installLog and the listeners run, so a successfully fetched
            // config is stored first.
            initAppConfig()
            ApiService.installLog(context)
            //初始化vpn全面状态监听
            StatusListener().init(context)
            //app检测监听
            AppRestrictions.getInstance(context).checkRestrictions(context)

        }
    }

    suspend fun initAppConfig() {
        val appConfig =
            ApiService.getAppConfig(BaseApplication.instance)
        // When the config is null, the values already in vpn_settings stay unchanged.
        appConfig?.let { data ->
            val config = MMKV.mmkvWithID("vpn_settings")
            //banner刷新时间
            config.encode("auto_refresh_ads_time", data.bannerRefreshTime)
            config.encode("auto_disconnect_time", data.autoDisconnectMinute)
            config.encode("block_white", data.deviceWhiteList)
            config.encode("block_country", data.disableCountries)
            config.encode("ad_click_limit", data.userDailyMaxAdsClickNum)
            config.encode("ad_impress_limit", data.userDailyMaxAdsShowNum)
            config.encode("local_proxy", data.localProxy)
        }
    }




    fun createNotificationChannel(context: Context) {
        // The try covers all of the channel setup, so any exception is dropped and startup
        // continues without the channel.
        try {
            // Notification channels exist only from API 26 (O); on older versions nothing is
            // created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    NotificationUtils.CHANNEL_ID,
                    getString(R.string.b3),
                    NotificationManager.IMPORTANCE_MIN // 关键设置为MIN，不弹窗也不提示音
                )
                channel.enableLights(false)
                channel.setShowBadge(false) // 不显示角标
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET)
                channel.setSound(null, null)

                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
        } catch (e: Exception) {
        }
    }
}
