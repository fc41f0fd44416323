package com.ralneza.stileproxy.admob.config

/**
 * 广告配置管理类
 * 包含广告位置、类型、状态等配置信息
 */
object AdsConfig {
    
    /**
     * 广告加载间隔
     */
    var adLoadInterval: Long = 0
    
    /**
     * 广告配置获取时间戳
     */
    var adConfigTimestamp: Long = 0
    
    /**
     * 是否启用广告
     */
    var adEnabled: Boolean = false
    
    /**
     * 广告展示开关
     * true: 允许展示广告
     * false: 禁止展示广告
     */
    var adDisplayEnabled: Boolean = true

    /** True until the first splash of the process has picked its ad position. */
    var isColdStart: Boolean = true
    
    /**
     * 广告位置枚举
     * 注意：code 必须与服务端返回的 adsPosition 值一致
     */
    enum class AdPosition(val code: Int) {
        /**
         * NULL(-1) is the fallback fromCode uses when no entry matches a code.
         */
        NULL(-1),
        INNER_HOME_SPLASH(0),              // 首页开屏
        INNER_HOME_SPLASH_HOT(6),       // 热启动
        INNER_BACK(8),         // 返回
        INNER_CONNECTED(1),        // 已连接
        INNER_DISCONNECT(2),       // 未连接
        NATIVE_HOME(4),      // 原生广告
        NATIVE_CONNECTED_REPORT(5);  // 原生广告

        companion object {
            /**
             * Returns the entry name, not the entry. The repository uses these names as storage
             * keys, so renaming an entry orphans data stored under the old name.
             */
            fun fromCode(code: Int): String {
                return entries.find { it.code == code }?.name ?: NULL.name
            }
        }
    }
    
    /**
     * 广告缓存位置枚举
     */
    enum class AdCachePosition {
        INTERSTITIAL_DISCONNECT,    // 插屏-未连接
        INTERSTITIAL_CONNECT,       // 插屏-已连接
        NATIVE_DISCONNECT,          // 原生广告-未连接
        NATIVE_CONNECT;             // 原生广告-已连接
        
        /**
         * Mutable state on an enum constant is shared across the whole process. It stays null
         * until a config assigns it.
         */
        var cachedAdId: String? = null
    }
    
    /**
     * 广告类型枚举
     * 注意：code 必须与服务端返回的 adsType 值一致
     */
    enum class AdType(val code: Int) {
        AD_INTERSTITIAL(3),  // 插屏广告
        AD_NATIVE(0);        // 原生广告
    }
    
    /**
     * 广告按钮状态枚举（用于原生广告状态显示）
     */
    enum class AdNativeButton {
        STATUS_DISCONNECT,          // 状态-未连接
        STATUS_CONNECT;             // 状态-已连接
        
        /**
         * Holds 2 until a native config overwrites it.
         */
        var buttonStatus: Int = 2
    }
    
    /**
     * 广告状态枚举
     */
    enum class AdStatus {
        LOAD_SUCCESS,      // 广告加载成功
        LOAD_FAILED,       // 广告加载失败
        SHOW_SUCCESS,      // 广告展示成功
        CLICK;             // 广告点击
    }
    
    /**
     * 广告状态数据类
     */
    class AdConfigEntry(
        val status: AdStatus,
        val adPosition: AdPosition,
        val adCachePosition: AdCachePosition,
        val adType: AdType
    )
}
