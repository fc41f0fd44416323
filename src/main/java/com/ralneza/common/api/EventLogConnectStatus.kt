package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogConnectStatus(context: Context, config_id: Int, config_version: String?, config_protocol: String?, error: String?) {
    // Same arguments as connect_config; only the event name differs.
    ApiService.eventLogConnect(context, "connect_status", config_id, config_version, config_protocol, error)
}
