package unnamed

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

object DeviceInfo {

    /**
     * The device's country as an upper-case ISO code: the SIM's, else the mobile network's, else
     * the locale's.
     */
    fun region(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val iso = tm?.simCountryIso.takeUnless { it.isNullOrEmpty() } ?: tm?.networkCountryIso
        return (if (iso.isNullOrEmpty()) Locale.getDefault().country else iso).uppercase(Locale.US)
    }

    /**
     * The advertising id the device keeps in its secure settings; empty where it keeps none (no
     * advertising-id provider is part of this build).
     */
    fun adsId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, "advertising_id") ?: ""
    }
}
