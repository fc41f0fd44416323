/*
 * Ad settings for one placement, read from JSON whose keys differ from the property names; every
 * property has an initial value, so those values stay whenever the payload leaves a key out.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName

class SAdConfig {

    @SerializedName("advId")
    var adsId: String = ""

    @SerializedName("adsense")
    var adsPosition: Int = 0

    @SerializedName("platform")
    var adsPlatform: String? = null

    @SerializedName("genre")
    var adsType: Int = 0

    /**
     * Holds an Int flag, not a Boolean.
     */
    @SerializedName("isOpen")
    var isShow: Int = 0

    @SerializedName("adKeyState")
    var adButtonStatus: Int = 2

    /**
     * The show and click caps start at 1000 and 5 unless the payload sets them.
     */
    @SerializedName("totalRevealCount")
    var maxShowNum: Int = 1000

    @SerializedName("clickNumber")
    var maxClickNum: Int = 5

    /**
     * The ratio and switch values arrive as strings, so callers must parse them before using them
     * as numbers.
     */
    @SerializedName("adverRatio")
    var adButtonRate: String? = null

    @SerializedName("adsShowRate")
    var adsShowRate: String? = null

    @SerializedName("adsSwitch")
    var adButtonRateSwitch: String? = null

    @SerializedName("applianceId")
    var appId: String? = null

    @SerializedName("advLocationName")
    var adsPositionName: String? = null

    @SerializedName("advMoldName")
    var adsTypeName: String? = null

    @SerializedName("name")
    var adsName: String? = null

    /**
     * Carries no SerializedName, unlike every other field here.
     */
    var id: String? = null


}
