package unnamed;

import com.google.android.gms.internal.ads.zzfib;

/**
 * Starts a pipeline stage on a task that is already under way.
 */
public final class PreloadedFuture {
    private PreloadedFuture() {
    }

    public static DispatchChain from(DeferredTask task, zzfib stage, RpcClient rpcClient) {
        return rpcClient.begin(stage, task);
    }
}
