/*
 * Client builder for the Api framework. It casts options to NoOptions, so any other options type
 * throws ClassCastException. It then creates a SlotServiceClient from the context, looper, client
 * config and both listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

public final class ServiceFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectionListener connectionListener, ConnectionFailureListener connectionFailureListener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new SlotServiceClient(context, looper, clientConfig, connectionListener, connectionFailureListener);
    }
}
