/*
 * Process-wide holder of the connection state, which starts as DISCONNECTED.
 */
package com.ralneza.stileproxy.rapid.config

object ProxyConfig {


    enum class ConnectStatus {
        DISCONNECTED,CONNECTING,CONNECTED,DISCONNECTING
    }





    var connectStatus:ConnectStatus = ConnectStatus.DISCONNECTED;



}
