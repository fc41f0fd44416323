package com.ralneza.common.api.response

import java.io.Serializable
import unnamed.lotlotkplsuzash

/**
 * This has the same shape as ServiceResponse, but with the keys gen, turnBack and notes.
 */
class TokenResponse<T> : Serializable {
    @field:lotlotkplsuzash("gen")
    var data: T? = null
        private set

    @field:lotlotkplsuzash("turnBack")
    var status = 0
        private set

    @field:lotlotkplsuzash("notes")
    val message: String = ""
}
