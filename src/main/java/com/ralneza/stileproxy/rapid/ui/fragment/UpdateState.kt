/*
 * Acts on the proxy state strings; any string other than the two handled here does nothing.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import com.ralneza.stileproxy.rapid.config.ProxyConfig

suspend fun HomeFragment.updateState(state: String) {
    when (state) {
        "NOPROCESS" -> {
            // Only a status that is not CONNECTED is treated as stopped: the notification is set
            // to disconnected and a stop broadcast is sent.
            if (ProxyConfig.connectStatus != ProxyConfig.ConnectStatus.CONNECTED) {
                nodeName?.apply {
                    updateNotification(this, false)
                }
                sendConnectStopBroadcast()
            }
        }
        "CONNECTED" -> {
            // Returning early means a repeated CONNECTED report does not show the result a second
            // time.
            if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) return
            sendUpdateConnectInfoBroadcast()
            nodeName?.apply {
                updateNotification(this, true)
            }
            ProxyConfig.connectStatus = ProxyConfig.ConnectStatus.CONNECTED
            connectTimeoutTimer.cancel()
            showConnectResult(1)
        }
    }
}
