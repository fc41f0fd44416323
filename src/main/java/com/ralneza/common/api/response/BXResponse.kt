/*
 * Generic envelope that Gson fills from the JSON keys data, status and message; its setters are
 * private, so other code can only read them.
 */
package com.ralneza.common.api.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class BXResponse<T> : Serializable {
    @SerializedName("data")
    var data: T? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("message")
    val message = ""

}
