package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Same JSON keys as EventResponse: record, condition, annotate.
 */
class InstallEventResponse<T> : Serializable {
    @JsonField("record")
    var data: T? = null
        private set

    @JsonField("condition")
    var status: Int = 0
        private set

    @JsonField("annotate")
    val message = ""

}
