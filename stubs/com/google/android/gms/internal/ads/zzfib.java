// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

/** Stages of the ad loading pipeline. */
public enum zzfib {
    GET_CACHE_KEY,
    RENDERER,
    PRELOADED_LOADER,
    SERVER_TRANSACTION,
    NOTIFY_CACHE_HIT
}
