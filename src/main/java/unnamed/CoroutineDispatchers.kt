package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineDispatchers {

    // One scope for the whole process: work launched here outlives the screen that started it, and
    // one failing job does not cancel the others.
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun appScope(): CoroutineScope = appScope

    /**
     * The device id: made once as a random UUID and kept in the default MMKV store.
     */
    @Synchronized
    fun equipId(context: Context): String {
        val kv = SpUtils.get()
        return kv.decodeString("key_device_id")
            ?: UUID.randomUUID().toString().also { kv.encode("key_device_id", it) }
    }

    /** When the app was first installed, in milliseconds since the epoch. */
    fun installTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
