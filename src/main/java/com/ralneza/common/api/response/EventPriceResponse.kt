package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Same layout as BXResponse, but keyed detail, ment and explanatoryNote.
 */
class EventPriceResponse<T> : Serializable {
    @JsonField("detail")
    var data: T? = null
        private set

    @JsonField("ment")
    var status: Int = 0
        private set

    @JsonField("explanatoryNote")
    val message = ""

}
