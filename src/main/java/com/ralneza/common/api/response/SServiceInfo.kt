package com.ralneza.common.api.response

import java.io.Serializable
import unnamed.lotlotkplsuzash

class SServiceInfo<T> : Serializable {
    /**
     * The id starts at -1 until a value is set.
     */
    @field:lotlotkplsuzash("bearOut")
    var id: Long = -1

    @field:lotlotkplsuzash("likelyNameEn")
    var enSimpleName: String? = null

    @field:lotlotkplsuzash("zoneAddress")
    var nodeIp: String? = null

    @field:lotlotkplsuzash("nodeNames")
    var nodeNames: T? = null
    /**
     * Unlike the other fields, delay has no lotlotkplsuzash key; it starts at 500.
     */
    var delay = 500
}
