// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not rebuilt; only the
// Google-internal ServiceFactory and SlotServiceClient in `unnamed` name it): only the members they use.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import unnamed.ClientConfig;
import unnamed.ConnectionFailureListener;
import unnamed.ConnectionListener;

/** An API description: its client builder, client and options. */
public final class Api {
    private Api() {
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options,
                ConnectionListener connectionListener, ConnectionFailureListener connectionFailureListener);
    }

    /** The client of an API. */
    public interface Client {
    }

    /** API options. */
    public interface ApiOptions {
        /** No options. */
        interface NoOptions extends ApiOptions {
        }
    }
}
