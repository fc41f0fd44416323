/*
 * Generic envelope that maps the JSON keys record, status and explanatoryNote onto data, status
 * and message; other code can only read them.
 */
package com.ralneza.common.api.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class SAdCfResponse<T> : Serializable {
    @SerializedName("record")
    var data: T? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("explanatoryNote")
    val message = ""

}
