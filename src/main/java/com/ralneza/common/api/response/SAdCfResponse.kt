package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Mixed keys: record and explanatoryNote, but status keeps its plain name.
 */
class SAdCfResponse<T> : Serializable {
    @JsonField("record")
    var data: T? = null
        private set

    @JsonField("status")
    var status: Int = 0
        private set

    @JsonField("explanatoryNote")
    val message = ""

}
