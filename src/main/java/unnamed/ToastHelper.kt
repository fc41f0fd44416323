/*
 * Shows a short toast through the application instance, so callers need no activity.
 */
package unnamed

import android.widget.Toast
import com.ralneza.common.app.BaseApplication

object ToastHelper {
    fun show(message: String) {
        Toast.makeText(BaseApplication.instance, message, Toast.LENGTH_SHORT).show()
    }
}
