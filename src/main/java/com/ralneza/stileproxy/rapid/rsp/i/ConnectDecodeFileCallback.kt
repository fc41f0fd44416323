package com.ralneza.stileproxy.rapid.rsp.i

interface ConnectDecodeFileCallback {

    enum class STATUS {
        BUSYERROR, SUCCESS, FILENULLERROR,TOKENERROR,
        NODEERROR,
    }

    /**
     * proxyType is nullable, so status rather than proxyType tells the outcome.
     */
    fun onDecodeResult(proxyType: Int?, config: String?, status: STATUS)

}
