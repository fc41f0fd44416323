package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Keyed record, condition, explanatoryNote.
 */
class NodeSetResponse<T> : Serializable {

    @JsonField("record")
    var data: T? = null
        private set

    @JsonField("condition")
    var status: Int = 0
        private set

    @JsonField("explanatoryNote")
    val message = ""

}
