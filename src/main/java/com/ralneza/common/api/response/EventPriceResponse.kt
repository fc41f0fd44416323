/*
 * Generic envelope that maps the JSON keys detail, ment and explanatoryNote onto data, status and
 * message; other code can only read them.
 */
package com.ralneza.common.api.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class EventPriceResponse<T> : Serializable {
    @SerializedName("detail")
    var data: T? = null
        private set

    @SerializedName("ment")
    var status: Int = 0
        private set

    @SerializedName("explanatoryNote")
    val message = ""

}
