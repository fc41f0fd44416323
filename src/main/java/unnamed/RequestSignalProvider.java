/*
 * Load stage that builds a new AdComponent from a ComponentSource for each request and marks it
 * with a RequestMarker. It returns a chained result: the component's loader starts loading,
 * LoadStartFunction continues asynchronously, and LoadFinishFunction yields the final value, with
 * both steps sharing one LoadResultHolder. Both steps use a direct executor, so each runs on the
 * thread that completes the stage before it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.MoreExecutors;

import java.util.concurrent.Executor;

public final class RequestSignalProvider implements AdLoadStage {
    public final Executor executor = MoreExecutors.directExecutor();
    /**
     * Replaced on every buildSignal call; getComponent and getLoadedComponent return the most
     * recent one.
     */
    public AdComponent component;

    public final AdComponent getComponent() {
        return this.component;
    }

    public final PendingResult buildSignal(LoadRequest request, ComponentSource source, @Nullable AdComponent previous) {
        ComponentBuilder builder = source.newBuilder(request.params);
        builder.setMarker(new RequestMarker(true));
        this.component = (AdComponent) builder.build();
        AdLoader loader = this.component.loader();
        LoadResultHolder holder = new LoadResultHolder();
        return FutureChains.chain(FutureChains.chainAsync(ChainableResult.from(loader.startLoad()), new LoadStartFunction(this, holder, loader), this.executor), new LoadFinishFunction(holder), this.executor);
    }

    @Override
    public final PendingResult load(LoadRequest request, ComponentSource source, @Nullable Object obj) {
        return buildSignal(request, source, null);
    }

    @Override
    public final Object getLoadedComponent() {
        return this.component;
    }
}
