package com.ralneza.common.api.response

import unnamed.lotlotkplsuzash

/**
 * Both fields are optional: expireTime falls back to 0, token to null.
 */
data class SToken(
    @field:lotlotkplsuzash("loseEfficacyTime")
    var expireTime: Long = 0, //过期时间
    @field:lotlotkplsuzash("tokenValue")
    var token: String? = null
)
