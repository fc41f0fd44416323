package com.ralneza.stileproxy.rapid.ui.fragment

import com.ralneza.stileproxy.rapid.config.ProxyConfig

suspend fun HomeFragment.updateState(state: String) {
    when (state) {
        "NOPROCESS" -> {
            // NOPROCESS is ignored once connected. Only a pending or failed connect is torn down.
            if (ProxyConfig.connectStatus != ProxyConfig.ConnectStatus.CONNECTED) {
                nodeName?.apply {
                    showNodeStatus(this, false)
                }
                sendStopBroadcastStatic()
            }
        }
        "CONNECTED" -> {
            // Repeated CONNECTED reports return here, so the broadcast, timer cancel and UI update
            // run once per connection.
            if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) return
            sendUpdateConnectInfoBroadcast()
            nodeName?.apply {
                showNodeStatus(this, true)
            }
            ProxyConfig.connectStatus = ProxyConfig.ConnectStatus.CONNECTED
            connectTimeoutTimer.cancel()
            updateConnectUi(1)
        }
    }
}
