package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService

/**
 * Switching nodes while connected: stops the running VPN through the service's binder, then runs
 * [onStopped] (which reconnects to the chosen node); [onFailed] runs when the service can't be
 * reached or refuses to stop.
 */
object SwitchNodeHelper {
    fun start(context: Context, onStopped: () -> Unit, onFailed: (() -> Unit)?) {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val stopped = try {
                    IOpenVPNServiceInternal.Stub.asInterface(service)?.stopVPN(false) ?: false
                } catch (e: Exception) {
                    false
                }
                context.unbindService(this)
                if (stopped) onStopped() else onFailed?.invoke()
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val intent = Intent(context, OpenVPNService::class.java)
        intent.action = OpenVPNService.START_SERVICE
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            onFailed?.invoke()
        }
    }
}
