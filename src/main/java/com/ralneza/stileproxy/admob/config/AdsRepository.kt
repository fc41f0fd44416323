/*
 * Fetches ad configuration from the server, keeps it in memory for up to an hour, and turns it
 * into ad IDs per slot plus per-position counters saved in MMKV. refreshAd either reuses the held
 * list or calls ApiService, then notifyConfigLoaded runs cacheAds and posts the outcome on the
 * "event_key_ad_config_success" bus. cacheAds rebuilds activePositions, saves limits for each
 * shown position, and fills the shared fields of the AdCachePosition and AdNativeButton enums.
 * clearStaleCache then drops saved entries for positions that are not shown.
 */
package com.ralneza.stileproxy.admob.config

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.common.api.ApiService
import com.ralneza.common.api.response.SAdConfig
import com.ralneza.common.ext.debug
import com.ralneza.common.ext.logWithTag
import com.ralneza.stileproxy.admob.config.AdsConfig.AdCachePosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdNativeButton
import com.ralneza.stileproxy.admob.config.AdsConfig.AdPosition
import com.ralneza.stileproxy.admob.config.AdsConfig.AdType
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import unnamed.JsonSerializer
import unnamed.PositionCacheInfo

/**
 * 广告数据仓库
 * 管理广告配置的获取和缓存
 */
class AdsRepository private constructor() {
    
    /**
     * Set only when a fetch returns a non-empty list, so the one-hour reuse window counts from the
     * last successful fetch.
     */
    private var lastFetchTime: Long = 0
    
    private var adConfigs: List<SAdConfig> = mutableListOf()
    
    /**
     * Position codes whose config has isShow == 1, rebuilt from scratch on every cacheAds call.
     */
    val activePositions = ArrayList<Int>()
    
    companion object {
        // Volatile plus the second null check inside synchronized ensure that concurrent first
        // callers share one instance.
        @Volatile
        private var instance: AdsRepository? = null
        
        fun getInstance(): AdsRepository {
            return instance ?: synchronized(this) {
                instance ?: AdsRepository().also { instance = it }
            }
        }
    }
    
    /**
     * 刷新广告配置
     */
    suspend fun refreshAd(context: Context) {
        // 检查缓存有效性（1小时内不重复请求）
        if (!adConfigs.isNullOrEmpty() && (System.currentTimeMillis() - lastFetchTime) <= TimeUnit.HOURS.toMillis(1)) {
            // 缓存有效，直接通知完成
            notifyConfigLoaded()
            return
        }
        
        // An empty or null result keeps the previous list and timestamp. If an older list exists,
        // it is still cached and reported as success.
        val configs = ApiService.getAdsConfig(context)
        if (!configs.isNullOrEmpty()) {
            lastFetchTime = System.currentTimeMillis()
            adConfigs = ArrayList(configs)
        }
        // 通知广告配置加载完成（无论成功失败）
        notifyConfigLoaded()
    }
    
    /**
     * 通知广告配置加载完成
     */
    fun notifyConfigLoaded() {
        if (adConfigs.isNotEmpty()) {
            cacheAds()
            // Posted only after cacheAds has filled the slot IDs, so listeners can read them right
            // away.
            LiveEventBus.get<Boolean>("event_key_ad_config_success").post(true)
            debug("initAdsID: FINISH")
        } else {
            debug("initAdsID: AdsInfoList is empty")
            // 通知广告配置加载失败
            LiveEventBus.get<Boolean>("event_key_ad_config_success").post(false)
        }
    }
    
    /**
     * 缓存广告信息
     */
    fun cacheAds() {
        activePositions.clear()
        
        adConfigs.forEach { adsInfo ->
            val position = adsInfo.adsPosition
            JsonSerializer().toJson(adsInfo)?.let { logWithTag(it, "ADS_INFO_LIST") }
            
            // 只处理展示广告（isShow = 1）
            if (adsInfo.isShow == 1) {
                activePositions.add(position)
                saveAdPositionConfig(adsInfo)
                
                when (adsInfo.adsType) {
                    // Interstitial configs for position 1 or 2 go to INTERSTITIAL_CONNECT, and any
                    // other position goes to INTERSTITIAL_DISCONNECT. When several configs map to
                    // one slot, the last one in the list wins.
                    AdType.AD_INTERSTITIAL.code -> {
                        // 插屏广告
                        when (position) {
                            AdPosition.INNER_CONNECTED.code,
                            AdPosition.INNER_DISCONNECT.code -> {
                                // 连接页面和断开页面都使用同一个插屏广告
                                AdCachePosition.INTERSTITIAL_CONNECT.cachedAdId = adsInfo.adsId
                            }
                            else -> {
                                AdCachePosition.INTERSTITIAL_DISCONNECT.cachedAdId = adsInfo.adsId
                            }
                        }
                    }
                    
                    // Only type codes 3 and 0 fill a slot. Other types still get their position
                    // saved.
                    AdType.AD_NATIVE.code -> {
                        // 原生广告
                        when (position) {
                            AdPosition.NATIVE_HOME.code -> {
                                // 首页原生广告使用专门的 NATIVE_DISCONNECT 缓存位
                                AdCachePosition.NATIVE_DISCONNECT.cachedAdId = adsInfo.adsId
                                // The button status is stored per slot alongside the ID. It keeps
                                // its initial 2 until a native config sets it.
                                AdNativeButton.STATUS_DISCONNECT.buttonStatus = adsInfo.adButtonStatus
                            }
                            else -> {
                                // 其他原生广告使用 NATIVE_CONNECT
                                AdCachePosition.NATIVE_CONNECT.cachedAdId = adsInfo.adsId
                                AdNativeButton.STATUS_CONNECT.buttonStatus = adsInfo.adButtonStatus
                            }
                        }
                    }
                }
            }
        }
        
        // 清理未使用的缓存
        clearStaleCache()
    }
    
    /**
     * 清理未启用广告位的缓存数据
     */
    private fun clearStaleCache() {
        val allConstants: MutableList<Int> = ArrayList()
        // Includes NULL's -1, so the list starts with every enum code.
        for (value in AdPosition.entries.toTypedArray()) {
            allConstants.add(value.code)
        }
        
        // 移除当前有效的缓存位
        for (activeConstant in activePositions) {
            if (allConstants.contains(activeConstant)) {
                allConstants.remove(activeConstant)
            }
        }
        
        // 清理已无效的缓存
        val mmkv = MMKV.mmkvWithID("key_position_cache_num")
        // MMKV keys are enum names, so with active [0, 4] the keys for NULL,
        // INNER_HOME_SPLASH_HOT, INNER_BACK, INNER_CONNECTED, INNER_DISCONNECT and
        // NATIVE_CONNECTED_REPORT are removed.
        allConstants.forEach {
            try {
                mmkv.remove(AdPosition.fromCode(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 保存广告配置到 MMKV
     */
    private fun saveAdPositionConfig(adsInfo: SAdConfig) {
        // Unknown position codes map to "NULL", so they all share that one key.
        val position = AdPosition.fromCode(adsInfo.adsPosition)
        val initCache = PositionCacheInfo(
            sceneName = position,
            adId = adsInfo.adsId,
            maxShowCount = adsInfo.maxShowNum,
            maxClickCount = adsInfo.maxClickNum
        )
        
        val mmkv = MMKV.mmkvWithID("key_position_cache_num")
        val positionJson = mmkv.decodeString(position)
        
        // 如果缓存中已有数据，保留展示和点击计数
        JsonSerializer().fromJson(positionJson, PositionCacheInfo::class.java)?.let { cachedInfo ->
            initCache.showCount = cachedInfo.showCount
            initCache.clickCount = cachedInfo.clickCount
            initCache.cacheTime = cachedInfo.cacheTime
        }
        
        val configJson = JsonSerializer().toJson(initCache)
        mmkv.encode(position, configJson)
        logWithTag("$position  --- $configJson", "ADS_POSITION_CONFIG")
    }
}
