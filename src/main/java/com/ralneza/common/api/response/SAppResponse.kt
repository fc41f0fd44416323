package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Keyed news, turnBack, exegesis; data and status setters are private.
 */
class SAppResponse<T> : Serializable {
    @JsonField("news")
    var data: T? = null
        private set

    @JsonField("turnBack")
    var status: Int = 0
        private set

    @JsonField("exegesis")
    val message = ""


}
