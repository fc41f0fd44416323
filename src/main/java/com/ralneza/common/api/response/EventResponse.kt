package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Keyed record, condition, annotate, the same keys as InstallEventResponse.
 */
class EventResponse<T> : Serializable {
    @JsonField("record")
    var data: T? = null
        private set

    @JsonField("condition")
    var status: Int = 0
        private set

    @JsonField("annotate")
    val message = ""

}
