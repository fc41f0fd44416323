/*
 * Has the same envelope shape as ServiceResponse but reads different JSON keys, so one cannot
 * parse the other's replies.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TokenResponse<T> : Serializable {
    @field:SerializedName("gen")
    var data: T? = null
        /**
         * The private setters keep data and status read-only outside this class.
         */
        private set

    @field:SerializedName("turnBack")
    var status = 0
        private set

    @field:SerializedName("notes")
    val message: String = ""
}
