/*
 * Holds location details for an IP address as nullable Strings that stay null when a key is
 * missing, with latitude and longitude kept as text.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName

data class SLocal(
    @field:SerializedName("state")
    var country: String? = null,
    @field:SerializedName("nationalityCode")
    var countryCode: String? = null,
    @field:SerializedName("abad")
    var city: String? = null,
    @field:SerializedName("ipNumer")
    var ip: String? = null,
    @field:SerializedName("altitude")
    var latitude: String? = null,
    @field:SerializedName("longitude")
    var longitude: String? = null,
    @field:SerializedName("times")
    var timezone: String? = null,
    @field:SerializedName("criterion")
    var isp: String? = null, //网络供应商
    @field:SerializedName("earthCode")
    var region: String? = null,
    @field:SerializedName("postalCode")
    var postalCode: String? = null
)
