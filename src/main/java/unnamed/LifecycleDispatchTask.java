/*
 * Replays lifecycle callbacks so a callback catches up to its host's current state. Each step
 * re-reads LifecycleHost.lifecycleState and fires the callbacks in order: onCreate when the state
 * is above 0, then onStart from 2, onResume from 3, onStop from 4 and onDestroy from 5. At state
 * 0, no callback runs.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleDispatchTask implements Runnable {

    public final LifecycleHost host;
    public final LifecycleCallback callback;
    public final String bundleKey;

    public LifecycleDispatchTask(LifecycleHost host, LifecycleCallback callback, String bundleKey) {
        this.host = host;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    @Override
    public final void run() {
        LifecycleHost host = this.host;
        // At state 3 this runs onCreate, onStart and onResume, then stops.
        if (LifecycleHost.lifecycleState(host) > 0) {
            LifecycleCallback callback = this.callback;
            Bundle savedState = null;
            // Without saved host state, onCreate receives null; a missing key also yields null
            // from getBundle.
            if (LifecycleHost.savedState(host) != null) {
                savedState = LifecycleHost.savedState(host).getBundle(bundleKey);
            }
            callback.onCreate(savedState);
        }
        if (LifecycleHost.lifecycleState(host) >= 2) {
            callback.onStart();
        }
        if (LifecycleHost.lifecycleState(host) >= 3) {
            callback.onResume();
        }
        if (LifecycleHost.lifecycleState(host) >= 4) {
            callback.onStop();
        }
        if (LifecycleHost.lifecycleState(host) >= 5) {
            callback.onDestroy();
        }
    }
}
