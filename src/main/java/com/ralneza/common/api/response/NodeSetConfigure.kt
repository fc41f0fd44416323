/*
 * Node settings record whose Kotlin names differ from its JSON keys; only protocol is a non-null
 * Int.
 */
package com.ralneza.common.api.response

import com.google.gson.annotations.SerializedName

data class NodeSetConfigure(
    @SerializedName("newsInfo")
    var clientInfo: String?,
    @SerializedName("agreement")
    var protocol: Int,
    @SerializedName("hardwareNum")
    var serverId: String?,
    @SerializedName("netUsage")
    var netUsageRate: String?
)
