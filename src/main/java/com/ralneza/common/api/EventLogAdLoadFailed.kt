package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdLoadFailed(context: Context, id: String?, context_info: String?, error: String?) {
    // The only ad event that also forwards the caller's error text.
    ApiService.eventLog(context, "ad_load_failed", id, context_info, error)
}
