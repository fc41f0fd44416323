package unnamed

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.ralneza.common.ext.LogUtil

/**
 * Navigates unless the action or destination is not reachable from the current destination (e.g.
 * a second tap after the first one already left the screen); such a call is logged and ignored.
 */
fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle? = null) {
    try {
        navigate(resId, args)
    } catch (e: IllegalArgumentException) {
        LogUtil.debug("safeNavigate ignored: ${e.message}")
    }
}
