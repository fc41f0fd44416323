/*
 * Writes messages to Logcat at error level under the tag "Ads".
 */
package unnamed;

import android.util.Log;

public final class DebugLog {
    public static void error(String message) {
        Log.e("Ads", message);
    }
}
