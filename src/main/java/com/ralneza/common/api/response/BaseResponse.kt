/*
 * Plain mutable generic envelope of status, payload and message, without annotations.
 */
package com.ralneza.common.api.response

class BaseResponse<T>(
    var status: Int = 0,
    var data: T? = null,
    var message: String = ""
)
