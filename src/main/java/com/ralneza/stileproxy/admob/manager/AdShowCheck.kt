/*
 * Keeps per-position daily counts of ad shows and clicks in an MMKV store and decides whether a
 * position may show another ad. Each position's PositionCacheInfo is stored as a JSON string keyed
 * by the position name. recordAdEvent increments one counter and stamps the time. canShowAd reads
 * the same entry, zeroes the counters when the stamp is from an earlier calendar day, and
 * otherwise compares them with the limits. Neither method creates an entry, so both need one
 * already written for the position.
 */
package com.ralneza.stileproxy.admob.manager

import com.google.gson.Gson
import com.ralneza.stileproxy.admob.config.AdsConfig.AdPosition
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.tencent.mmkv.MMKV
import unnamed.PositionCacheInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 广告展示检测
 */
object AdShowCheck {

    /**
     * Selects which counter recordAdEvent increments.
     */
    enum class SaveType(val code:Int) {
        /**
         * 展示广告记录
         */
        AD_SHOW(0),

        /**
         * 广告点击记录
         */
        AD_CLICK(1)
    }

    /**
     * 记录广告数据
     * @param saveType 0展示广告，1点击广告
     */
    fun recordAdEvent(position: AdPosition, saveType: SaveType) {
        var mmkv = MMKV.mmkvWithID("key_position_cache_num")
        val adPositionStr = mmkv.decodeString(position.name)
        // Returns without writing when no entry is stored for the position, so counts only build
        // up once an entry already exists.
        var adPositionObject = Gson().fromJson(adPositionStr, PositionCacheInfo::class.java)?:return
        when(saveType) {
            SaveType.AD_SHOW -> {
                adPositionObject.showCount++
            }
            SaveType.AD_CLICK -> {
                adPositionObject.clickCount++
            }
        }
        // Refreshing the stamp keeps the entry inside today's window for canShowAd's same-day
        // check.
        adPositionObject.cacheTime =
            Calendar.getInstance().timeInMillis
        val newAdPositionStr = Gson().toJson(adPositionObject)
        mmkv.encode(position.name, newAdPositionStr)
        return
    }

    /**
     * Formats both the given time and now as local yyyy-MM-dd strings and compares them, so 23:59
     * and 00:01 of the next day count as different days.
     */
    fun isSameDay(timestamp: Long): Boolean {
        val dateFormat1=SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date1 = Date(timestamp)

        val data1Str=dateFormat1.format(date1)

        val dateFormat2=SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date2 = Date(Calendar.getInstance().timeInMillis)

        val data2Str=dateFormat2.format(date2)

        return data2Str == data1Str
    }

    fun canShowAd(adPosition: AdPosition): Boolean {
        try {
            var mmkv = MMKV.mmkvWithID("key_position_cache_num")
            val adPositionStr = mmkv.decodeString(adPosition.name)
            val adPositionObject = Gson().fromJson(adPositionStr, PositionCacheInfo::class.java)?:return false

            //如果代理处于未连接状态，并且开关内没有默认id时，不继续操作
            if(adPositionObject.adId.isEmpty()&&ProxyConfig.connectStatus != ProxyConfig.ConnectStatus.CONNECTED) {
                return false
            }

            val tempClickTimes = adPositionObject.maxClickCount

            // A configured click limit of 0 or 1 becomes 2; for example, maxClickCount 1 gives a
            // limit of 2, while 5 stays 5.
            var maxClickTimes = if (tempClickTimes > 1) adPositionObject.maxClickCount else 2

            val maxShowTimes = adPositionObject.maxShowCount

            val currentClickTimes = adPositionObject.clickCount

            val currentShowTimes = adPositionObject.showCount

            //是否是当天的数据进行判断次数，否则重置次数
            if (!isSameDay(adPositionObject.cacheTime)) {
                // Counts from an earlier day are zeroed and written back, and the ad is allowed
                // without checking the limits.
                adPositionObject.clickCount = 0
                adPositionObject.showCount = 0
                adPositionObject.cacheTime =
                    Calendar.getInstance().timeInMillis
                val newAdPositionStr = Gson().toJson(adPositionObject)
                mmkv.encode(adPosition.name, newAdPositionStr)
                return true
            }

            // Reaching either limit blocks the ad; for example, showCount 3 with maxShowCount 3
            // returns false.
            if (currentClickTimes >= maxClickTimes || currentShowTimes >= maxShowTimes) {
                return false
            }
            return true
        } catch (e: Exception) {
            // Any failure, such as stored JSON that does not parse, is printed and treated as not
            // allowed.
            e.printStackTrace()
            return false
        }
    }

}
