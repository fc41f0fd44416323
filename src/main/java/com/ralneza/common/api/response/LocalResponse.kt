package com.ralneza.common.api.response

import java.io.Serializable

import unnamed.JsonField

/**
 * Keyed news, turnBack, explain; SAppResponse differs only in its message key.
 */
class LocalResponse<T> : Serializable {
    @JsonField("news")
    var data: T? = null
        private set

    @JsonField("turnBack")
    var status: Int = 0
        private set

    @JsonField("explain")
    val message = ""

}
