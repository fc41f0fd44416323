package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SServiceInfo<T> : Serializable {
    /**
     * The id starts at -1 until a value is set.
     */
    @field:SerializedName("bearOut")
    var id: Long = -1

    @field:SerializedName("likelyNameEn")
    var enSimpleName: String? = null

    @field:SerializedName("zoneAddress")
    var nodeIp: String? = null

    @field:SerializedName("nodeNames")
    var nodeNames: T? = null
    /**
     * Unlike the other fields, delay has no SerializedName key; it starts at 500.
     */
    var delay = 500
}
