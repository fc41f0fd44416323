/*
 * A main-looper tick writes elapsed time into the shared ServiceState fields each second. A
 * receiver registered in the constructor starts or cancels that tick, so each instance needs
 * release. Of the listener, only onConnectDisposed is called, and only from stop.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import java.util.Locale

/**
 * Counts the connection time: starts when the connection comes up ("update_connect_info_broadcast"),
 * ticks each second into [ServiceState] and "proxy_connect_time_broadcast", stops on "connect_stop",
 * and ends the connection ("home_fragment_broadcast_stop") once the app config's
 * auto_disconnect_time minutes have passed, when that is set.
 */
class ConnectHelper(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onConnectFinished()
        fun request()
        fun onConnectDisposed()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Computes seconds from startedAt on each run rather than counting runs, so a late post does
     * not drift; 3725 s shows as 01:02:05.
     */
    private val tick = object : Runnable {
        override fun run() {
            ServiceState.uptime = (System.currentTimeMillis() - ServiceState.startedAt) / 1000
            ServiceState.duration = formatTime(ServiceState.uptime)
            ServiceState.remainingTime = ServiceState.duration
            context.sendBroadcast(Intent("proxy_connect_time_broadcast"))
            val limitMinutes = MMKV.mmkvWithID("vpn_settings").decodeInt("auto_disconnect_time", 0)
            // The limit is re-read every tick, and 0 means none. With 30 minutes, the stop
            // broadcast goes out at uptime 1800 and no further tick is posted.
            if (limitMinutes > 0 && ServiceState.uptime >= limitMinutes * 60L) {
                context.sendBroadcast(Intent("home_fragment_broadcast_stop"))
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "update_connect_info_broadcast" -> start()
                "connect_stop" -> stop()
            }
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction("update_connect_info_broadcast")
            addAction("connect_stop")
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun start() {
        // Clears a pending tick first so a repeated start does not run two loops at once.
        handler.removeCallbacks(tick)
        ServiceState.startedAt = System.currentTimeMillis()
        ServiceState.enabled = false
        tick.run()
    }

    private fun stop() {
        handler.removeCallbacks(tick)
        listener.onConnectDisposed()
    }

    /**
     * Call once: unregistering the same receiver again throws IllegalArgumentException.
     */
    fun release() {
        handler.removeCallbacks(tick)
        context.unregisterReceiver(receiver)
    }

    /**
     * Hours do not wrap, so 90000 seconds gives 25:00:00.
     */
    private fun formatTime(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
