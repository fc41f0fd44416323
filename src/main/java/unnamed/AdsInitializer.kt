package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the ads SDK; onComplete runs once the SDK reports its initialization.
 */
object AdsInitializer {

    fun initialize(context: Context, onComplete: () -> Unit) {
        MobileAds.initialize(context) { onComplete() }
    }
}
