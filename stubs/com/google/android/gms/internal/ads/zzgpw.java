// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

/** An immutable byte string; EMPTY is the empty one. */
public final class zzgpw {
    public static final zzgpw EMPTY = new zzgpw();
}
