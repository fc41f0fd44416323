/*
 * Runs ad loading as a chain of rpcClient stages, each tagged with a zzfib value. preload picks
 * between a preloaded loader and a server transaction. loadFromServer returns the mutable cachedAd
 * directly when one is set, and otherwise asks serverHandler to fetch. lookupCache and
 * notifyCacheHit wrap renderCallback calls and attach their callbacks on the executor. render runs
 * renderHandler, optionally under a timeout read from ConfigStore. cachedAd is the only mutable
 * state; it is set in the constructor or through setCachedAd.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzffx;
import com.google.android.gms.internal.ads.zzfib;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class AdPipeline {

    public final RequestSender requestSender;
    public final AdRequestState requestState;
    public final RpcClient rpcClient;
    public final CacheHandler cacheHandler;
    public final RenderHandler renderHandler;
    public final EventDispatcher eventDispatcher;

    @Nullable
    public CachedAd cachedAd;
    public final RenderCallback renderCallback;
    public final PreloadHandler preloadHandler;
    public final Executor executor;
    public final ServerHandler serverHandler;
    public final ErrorMapper errorMapper;

    public AdPipeline(RequestSender requestSender, AdRequestState requestState, RpcClient rpcClient, CacheHandler cacheHandler, RenderHandler renderHandler, EventDispatcher eventDispatcher, @Nullable CachedAd cachedAd, RenderCallback renderCallback, PreloadHandler preloadHandler, Executor executor, ServerHandler serverHandler, ErrorMapper errorMapper) {
        this.requestSender = requestSender;
        this.requestState = requestState;
        this.rpcClient = rpcClient;
        this.cacheHandler = cacheHandler;
        this.renderHandler = renderHandler;
        this.eventDispatcher = eventDispatcher;
        this.cachedAd = cachedAd;
        this.renderCallback = renderCallback;
        this.preloadHandler = preloadHandler;
        this.executor = executor;
        this.serverHandler = serverHandler;
        this.errorMapper = errorMapper;
    }

    /**
     * Static accessor returning the same field as getEventDispatcher.
     */
    public static EventDispatcher eventDispatcherOf(AdPipeline pipeline) {
        return pipeline.eventDispatcher;
    }

    /**
     * Starts a GET_CACHE_KEY stage on preloadHandler's request future, then passes the request to
     * renderCallback.load. CacheLoadCallback is attached on the executor, and the same lookup
     * object is returned to the caller.
     */
    public final DeferredTask lookupCache(zzffx request) {
        CacheLookup lookup = rpcClient.begin(zzfib.GET_CACHE_KEY, preloadHandler.requestFuture())
                .then(input -> {
                    zzcbc adRequest = (zzcbc) input;
                    // This overwrites the request field on the object from the future before it is
                    // handed to load.
                    adRequest.request = request;
                    return renderCallback.load(adRequest);
                })
                .build();
        FutureUtil.addCallback(lookup, new CacheLoadCallback(this), executor);
        return lookup;
    }

    /**
     * Wraps the given task in a RENDERER stage, with RenderCallbackAdapter as listener and
     * renderHandler as the next step.
     */
    public final DeferredTask render(DeferredTask task) {
        DispatchChain chain = rpcClient.begin(zzfib.RENDERER, task)
                .withListener(new RenderCallbackAdapter(this))
                .then(renderHandler);
        ConfigKey timeoutEnabledKey = ConfigKeys.skipRenderTimeout;
        // The timeout applies only while this flag is off.
        if (!(Boolean) ConfigStore.instance().read(timeoutEnabledKey)) {
            ConfigKey timeoutSecondsKey = ConfigKeys.renderTimeoutSeconds;
            Integer timeoutSeconds = (Integer) ConfigStore.instance().read(timeoutSecondsKey);
            chain = chain.withTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }
        return chain.build();
    }

    /**
     * Stores the ad through cacheHandler and returns the same instance unchanged.
     */
    public final CachedAd cache(CachedAd cachedAd) {
        cacheHandler.store(cachedAd);
        return cachedAd;
    }

    public final DeferredTask preload() {
        zzl params = requestState.request;
        // Either field being non-null selects the PRELOADED_LOADER path. Only when both are null
        // does loading go to loadFromServer with preloadHandler's request future.
        if (params.preloadToken != null || params.preloadPayload != null) {
            RpcClient rpc = this.rpcClient;
            zzfib type = zzfib.PRELOADED_LOADER;
            return PreloadedFuture.from(requestSender.send(), type, rpc).build();
        } else {
            return loadFromServer(preloadHandler.requestFuture());
        }
    }

    public final DeferredTask loadFromServer(DeferredTask task) {
        // When an ad is already set, it is wrapped in an immediate future tagged
        // SERVER_TRANSACTION. In that case the task argument is ignored and serverHandler is never
        // called.
        CachedAd cached = this.cachedAd;
        if (cached != null) {
            RpcClient rpc = this.rpcClient;
            zzfib type = zzfib.SERVER_TRANSACTION;
            return PreloadedFuture.from(FutureUtil.immediate(cached), type, rpc).build();
        }
        // Reached only on the real server path, so a cached ad does not trigger
        // onServerTransaction.
        SessionTracker.instance().onServerTransaction();
        DispatchChain chain = this.rpcClient.begin(zzfib.SERVER_TRANSACTION, task);
        ServerHandler serverHandler = this.serverHandler;
        // Each stage input is cast to zzcbc before serverHandler.fetch receives it.
        return chain.then(input -> serverHandler.fetch((zzcbc) input)).build();
    }

    /**
     * Wraps renderCallback.reportCacheHit in a NOTIFY_CACHE_HIT stage and attaches
     * CacheHitCallback on the executor.
     */
    public final DeferredTask notifyCacheHit(zzcbc adRequest) {
        CacheLookup lookup = rpcClient.begin(zzfib.NOTIFY_CACHE_HIT, renderCallback.reportCacheHit(adRequest)).build();
        FutureUtil.addCallback(lookup, new CacheHitCallback(this), executor);
        return lookup;
    }

    /**
     * Passing null clears the ad, so the next loadFromServer goes to the server again.
     */
    public final void setCachedAd(CachedAd cachedAd) {
        this.cachedAd = cachedAd;
    }

    public final EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * Maps any throwable to a zze by delegating to ErrorConverter with this pipeline's
     * errorMapper.
     */
    public final zze convertError(Throwable e) {
        return ErrorConverter.toAdError(e, errorMapper);
    }
}
