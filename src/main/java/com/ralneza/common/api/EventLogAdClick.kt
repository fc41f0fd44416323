/*
 * Passes its arguments to ApiService.eventLogAdClick, sending null strings as empty.
 */
package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdClick(context: Context, id: String?, context_info: String?) {
    ApiService.eventLogAdClick(context, id.orEmpty(), context_info.orEmpty())
}
