/*
 * Process-wide mutable service status: timestamps and counters start at zero, time strings at
 * 00:00:00, plus lists of active, stopped and pinned services.
 */
package unnamed

import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo

object ServiceState {
    var lastUpdate: Long = 0L
    var startedAt: Long = 0L
    var retryCount: Long = 0L
    var enabled: Boolean = false
    var syncTimestamp: Long = 0L
    var uptime: Long = 0L
    var duration: String = "00:00:00"
    var remainingTime: String = "00:00:00"
    var activeServices: ArrayList<SServiceInfo<SNames>> = ArrayList()
    var stoppedServices: ArrayList<SServiceInfo<SNames>> = ArrayList()
    var pinnedServices: ArrayList<SServiceInfo<SNames>> = ArrayList()
}
