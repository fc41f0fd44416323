package com.ralneza.common.api

import android.content.Context

internal suspend fun eventLogAdLoadSuccess(context: Context, id: String?, context_info: String?) {
    // Load success and load failure are logged under separate event names.
    ApiService.eventLog(context, "ad_load_success", id, context_info)
}
