package unnamed;

import com.google.android.gms.internal.ads.zzfib;

/**
 * Starts the stages of the ad loading pipeline.
 */
public interface RpcClient {
    DispatchChain begin(zzfib stage, DeferredTask input);
}
