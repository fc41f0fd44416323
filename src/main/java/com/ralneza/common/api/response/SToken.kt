/*
 * Pairs a token string with its expiry time; a missing expiry reads as 0.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName

data class SToken(
    @field:SerializedName("loseEfficacyTime")
    var expireTime: Long = 0, //过期时间
    @field:SerializedName("tokenValue")
    var token: String? = null
)
