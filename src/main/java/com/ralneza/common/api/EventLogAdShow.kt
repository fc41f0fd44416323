/*
 * Passes its arguments to ApiService.eventLogAdShow, sending null strings as empty.
 */
package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdShow(context: Context, id: String?, context_info: String?) {
    ApiService.eventLogAdShow(context, id.orEmpty(), context_info.orEmpty())
}
