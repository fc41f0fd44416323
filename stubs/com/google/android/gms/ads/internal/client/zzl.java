// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.ads.internal.client;

/** Ad request parameters; either preload field set marks a preloaded request. */
public final class zzl {
    public Object preloadToken;
    public Object preloadPayload;
}
