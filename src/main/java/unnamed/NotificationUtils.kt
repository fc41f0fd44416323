package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.ui.MainActivity

/**
 * The status bar notifications of the connection: one naming the current node, and the default one
 * shown while no connection is up. Both open the app when tapped.
 */
object NotificationUtils {
    const val CHANNEL_ID = "stile_proxy_status"
    const val NOTIFICATION_ID_UPDATE = 1001
    const val NOTIFICATION_ID_STATUS = 1002

    fun createStatusNotification(context: Context, nodeName: String): Notification =
        builder(context).setContentText(nodeName).build()

    fun createDefaultNotification(context: Context): Notification =
        builder(context).setContentText(context.getString(R.string.b3)).build()

    private fun builder(context: Context): NotificationCompat.Builder {
        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
    }
}
