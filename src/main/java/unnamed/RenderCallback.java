package unnamed;

import com.google.android.gms.internal.ads.zzcbc;

/**
 * Loads requests from the cache and reports cache hits.
 */
public interface RenderCallback {
    DeferredTask load(zzcbc request);

    DeferredTask reportCacheHit(zzcbc request);
}
