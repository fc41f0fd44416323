package unnamed;

import android.os.Bundle;

/**
 * Host of lifecycle callbacks: its current lifecycle state (0 none, 1 created ... 5 destroyed) and
 * saved state.
 */
public final class LifecycleHost {
    public int lifecycleState;
    public Bundle savedState;

    public static int lifecycleState(LifecycleHost host) {
        return host.lifecycleState;
    }

    public static Bundle savedState(LifecycleHost host) {
        return host.savedState;
    }
}
