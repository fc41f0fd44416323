package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Keyed news, condition, explanatoryNote; property names stay data, status, message.
 */
class FeedStileResponse<T> : Serializable {
    @JsonField("news")
    var data: T? = null
        private set

    @JsonField("condition")
    var status: Int = 0
        private set

    @JsonField("explanatoryNote")
    val message = ""

}
