/*
 * Holds app settings sent by the server as one flat object of numbers and Strings.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName

data class StileAppConfig(
    @field:SerializedName("autoDismemberMinute") //此字段是和服务返回相关，请勿更改
    var autoDisconnectMinute: Int, //自动断开时间
    @field:SerializedName("placardReinvigorateTime")
    var bannerRefreshTime: Int, // 广告条的刷新时间
    @field:SerializedName("contraptionAllowList")
    var deviceWhiteList: String, //设备信任列表
    @field:SerializedName("enfeebleCommonwealth")
    var disableCountries: String, //禁用的国家
    @field:SerializedName("localAssignee") //此字段是和服务返回相关，请勿更改
    var localProxy: Int, // 本地代理
    @field:SerializedName("userDailyLargestAdsTickData")
    var userDailyMaxAdsClickNum: Int, //广告点击上限
    @field:SerializedName("userQuotidianGreatestAdsDisplayFigure")
    var userDailyMaxAdsShowNum: Int, //广告展示上限
)
