package com.ralneza.stileproxy.rapid.rsp.i

interface ConnectDecodeFileCallback {

    enum class STATUS {
        BUSYERROR, SUCCESS, FILENULLERROR,TOKENERROR,
        NODEERROR,
    }

    /**
     * code is nullable, so status rather than code tells the outcome.
     */
    fun onDecodeResult(code: Int?, msg: String?, status: STATUS)

}
