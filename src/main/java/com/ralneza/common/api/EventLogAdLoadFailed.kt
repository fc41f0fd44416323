/*
 * Passes its arguments, error included, to ApiService.eventLogAdLoadFailed, sending null strings
 * as empty.
 */
package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdLoadFailed(context: Context, id: String?, context_info: String?, error: String?) {
    ApiService.eventLogAdLoadFailed(context, id.orEmpty(), context_info.orEmpty(), error.orEmpty())
}
