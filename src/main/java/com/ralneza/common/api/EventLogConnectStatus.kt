/*
 * Passes its arguments to ApiService.eventLogConnectStatus, sending null strings as empty.
 */
package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogConnectStatus(context: Context, config_id: Int, config_version: String?, config_protocol: String?, error: String?) {
    // ApiService takes error before version and protocol, unlike this function's parameter order.
    ApiService.eventLogConnectStatus(context, config_id, error.orEmpty(), config_version.orEmpty(), config_protocol.orEmpty())
}
