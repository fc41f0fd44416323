package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Envelope keyed data, status, message; data and status setters are private.
 */
class BXResponse<T> : Serializable {
    @JsonField("data")
    var data: T? = null
        private set

    @JsonField("status")
    var status: Int = 0
        private set

    @JsonField("message")
    val message = ""

}
