package com.ralneza.common.api.response

import unnamed.JsonField

/**
 * Ad slot settings; the ratios and the switch are strings, while counts and flags are Int.
 */
class SAdConfig {

    @JsonField("advId")
    var adsId: String = ""

    @JsonField("adsense")
    var adsPosition: Int = 0

    @JsonField("platform")
    var adsPlatform: String? = null

    @JsonField("genre")
    var adsType: Int = 0

    @JsonField("isOpen")
    var isShow: Int = 0

    /**
     * These non-zero defaults (2, 1000, 5) stay until a value is assigned.
     */
    @JsonField("adKeyState")
    var adButtonStatus: Int = 2

    @JsonField("totalRevealCount")
    var maxShowNum: Int = 1000

    @JsonField("clickNumber")
    var maxClickNum: Int = 5

    @JsonField("adverRatio")
    var adButtonRate: String? = null

    @JsonField("adsShowRate")
    var adsShowRate: String? = null

    @JsonField("adsSwitch")
    var adButtonRateSwitch: String? = null

    @JsonField("applianceId")
    var appId: String? = null

    @JsonField("advLocationName")
    var adsPositionName: String? = null

    @JsonField("advMoldName")
    var adsTypeName: String? = null

    @JsonField("name")
    var adsName: String? = null

    /**
     * Carries no JsonField, unlike every other field here.
     */
    var id: String? = null


}
