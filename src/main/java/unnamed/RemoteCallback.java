/*
 * Declares a binder interface with completion and message callbacks.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void onDone();
    void onMessage(String message);
}
