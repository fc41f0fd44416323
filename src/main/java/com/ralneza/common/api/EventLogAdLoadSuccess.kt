/*
 * Passes its arguments to ApiService.eventLogAdLoadSuccess, sending null strings as empty.
 */
package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdLoadSuccess(context: Context, id: String?, context_info: String?) {
    ApiService.eventLogAdLoadSuccess(context, id.orEmpty(), context_info.orEmpty())
}
