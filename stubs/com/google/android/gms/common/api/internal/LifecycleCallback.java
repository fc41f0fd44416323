// Stand-in for Google Play services' com.google.android.gms.common.api.internal.LifecycleCallback (not
// rebuilt; only the first commit's Google-internal LifecycleDispatchTask names it): the lifecycle steps it calls.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** A callback following its host's lifecycle (create, start, resume, stop, destroy); each step does nothing until overridden. */
public abstract class LifecycleCallback {
    public void lotkpllothkpl(Bundle savedInstanceState) {
    }

    public void lothkpluzaskpl() {
    }

    public void kplhkpluza() {
    }

    public void hslothlotslot() {
    }

    public void uza() {
    }
}
