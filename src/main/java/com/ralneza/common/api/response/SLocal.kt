package com.ralneza.common.api.response

import unnamed.lotlotkplsuzash

/**
 * Every field is a nullable String defaulting to null, so any value not supplied stays null; even
 * latitude and longitude are text.
 */
data class SLocal(
    @field:lotlotkplsuzash("state")
    var country: String? = null,
    @field:lotlotkplsuzash("nationalityCode")
    var countryCode: String? = null,
    @field:lotlotkplsuzash("abad")
    var city: String? = null,
    @field:lotlotkplsuzash("ipNumer")
    var ip: String? = null,
    @field:lotlotkplsuzash("altitude")
    var latitude: String? = null,
    @field:lotlotkplsuzash("longitude")
    var longitude: String? = null,
    @field:lotlotkplsuzash("times")
    var timezone: String? = null,
    @field:lotlotkplsuzash("criterion")
    var isp: String? = null, //网络供应商
    @field:lotlotkplsuzash("earthCode")
    var region: String? = null,
    @field:lotlotkplsuzash("postalCode")
    var postalCode: String? = null
)
