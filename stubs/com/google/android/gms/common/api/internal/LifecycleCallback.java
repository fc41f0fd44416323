// Stand-in for Google Play services' com.google.android.gms.common.api.internal.LifecycleCallback (not
// rebuilt; only the Google-internal LifecycleDispatchTask in `unnamed` names it): the lifecycle steps it calls.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** A callback following its host's lifecycle (create, start, resume, stop, destroy); each step does nothing until overridden. */
public abstract class LifecycleCallback {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
