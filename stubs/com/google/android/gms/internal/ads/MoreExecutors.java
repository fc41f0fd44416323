// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Executors. */
public final class MoreExecutors {
    private MoreExecutors() {
    }

    /** An executor that runs each task on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
