package com.ralneza.common.api.response

import unnamed.JsonField

/**
 * No defaults, so every argument must be passed; protocol is a non-null Int.
 */
data class NodeSetConfigure(
    @JsonField("newsInfo")
    var clientInfo: String?,
    @JsonField("agreement")
    var protocol: Int,
    @JsonField("hardwareNum")
    var serverId: String?,
    @JsonField("netUsage")
    var netUsageRate: String?
)
