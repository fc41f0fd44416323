// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

/** A request attached to an ad request. */
public final class zzffx {
}
