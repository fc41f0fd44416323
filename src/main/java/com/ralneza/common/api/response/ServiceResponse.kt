/*
 * Wraps a server reply as a generic data payload, a numeric status and a message.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceResponse<T> : Serializable {
    @field:SerializedName("data")
    var data: T? = null
        /**
         * The setters are private, so outside code can only read data and status.
         */
        private set

    @field:SerializedName("ship")
    var status = 0
        private set

    @field:SerializedName("exegesis")
    val message: String = ""
}
