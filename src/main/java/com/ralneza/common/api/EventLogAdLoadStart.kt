/*
 * Passes its arguments to ApiService.eventLogAdLoadStart, sending null strings as empty.
 */
package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdLoadStart(context: Context, id: String?, context_info: String?) {
    ApiService.eventLogAdLoadStart(context, id.orEmpty(), context_info.orEmpty())
}
