/*
 * Carries what the client needs to connect, namely the context, the looper, the client config and
 * a listener for connection and for connection failure, as public final fields, and declares
 * itself an Api.Client. Nothing is started or connected by this class itself.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

/**
 * The Play services client ServiceFactory builds.
 */
public final class SlotServiceClient implements Api.Client {
    public final Context context;
    public final Looper looper;
    public final ClientConfig clientConfig;
    public final ConnectionListener connectionListener;
    public final ConnectionFailureListener connectionFailureListener;

    /**
     * Stores each argument exactly as given, with no null checks, so a caller must pass every
     * value it later needs.
     */
    public SlotServiceClient(Context context, Looper looper, ClientConfig clientConfig, ConnectionListener connectionListener, ConnectionFailureListener connectionFailureListener) {
        this.context = context;
        this.looper = looper;
        this.clientConfig = clientConfig;
        this.connectionListener = connectionListener;
        this.connectionFailureListener = connectionFailureListener;
    }
}
