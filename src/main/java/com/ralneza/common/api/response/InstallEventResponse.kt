/*
 * Generic envelope that maps the JSON keys record, condition and annotate onto data, status and
 * message; other code can only read them.
 */
package com.ralneza.common.api.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class InstallEventResponse<T> : Serializable {
    @SerializedName("record")
    var data: T? = null
        private set

    @SerializedName("condition")
    var status: Int = 0
        private set

    @SerializedName("annotate")
    val message = ""

}
