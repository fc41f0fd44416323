package unnamed;

import com.google.android.gms.internal.ads.zzcbc;

/**
 * Fetches a request from the ad server.
 */
public interface ServerHandler {
    DeferredTask fetch(zzcbc request);
}
