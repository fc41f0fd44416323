// Stand-in for a Google Play services internal type that the first commit's Google-internal files in
// `unnamed` name (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import unnamed.ClientConfig;
import unnamed.ConnectionFailureListener;
import unnamed.ConnectionListener;

/** An API description: its client builder, client and options. */
public final class uzasuzah {
    private uzasuzah() {
    }

    /** Builds the client of an API. */
    public abstract static class uzasuzah_2 {
        public abstract lotkpllothkpl uzasuzah(Context context, Looper looper, ClientConfig clientConfig, Object options,
                ConnectionListener connectionListener, ConnectionFailureListener connectionFailureListener);
    }

    /** The client of an API. */
    public interface lotkpllothkpl {
    }

    /** API options. */
    public interface kplkplkplkpl {
        /** No options. */
        interface shhkplkpl extends kplkplkplkpl {
        }
    }
}
