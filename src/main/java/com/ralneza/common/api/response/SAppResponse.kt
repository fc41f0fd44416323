/*
 * Generic envelope that maps the JSON keys news, turnBack and exegesis onto data, status and
 * message; other code can only read them.
 */
package com.ralneza.common.api.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class SAppResponse<T> : Serializable {
    @SerializedName("news")
    var data: T? = null
        private set

    @SerializedName("turnBack")
    var status: Int = 0
        private set

    @SerializedName("exegesis")
    val message = ""


}
