// Stand-in for a Google Play services internal type that the first commit's Google-internal files in
// `unnamed` name (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

/** An immutable byte string; uzauzalothhskpl is the empty one. */
public final class zzgpw {
    public static final zzgpw uzauzalothhskpl = new zzgpw();
}
