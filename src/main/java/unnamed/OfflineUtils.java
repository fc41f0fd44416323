/*
 * The calls that a remote offline-utilities object accepts; implementations decide what each call
 * does.
 */
package unnamed;

import android.content.Intent;

/**
 * The remote offline utilities.
 */
public interface OfflineUtils {
    void stop();

    void sendCacheEntry(RemoteObjectWrapper wrapper, String arg2, String arg3);

    void handleIntent(Intent intent);
}
