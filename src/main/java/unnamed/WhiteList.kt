package unnamed

import android.content.Context

/** The key this device is listed under in the app config's device whitelist. */
fun getWhiteListKey(context: Context): String = CoroutineDispatchers.equipId(context)
