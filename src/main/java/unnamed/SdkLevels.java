/*
 * Tells whether the device runs Android 12 (API level S) or later.
 */
package unnamed;

import android.os.Build;

public final class SdkLevels {
    public static boolean atLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
