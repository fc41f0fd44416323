// Stand-in for a Google Play services internal type that the first commit's Google-internal files in
// `unnamed` name (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.ads.internal.client;

/** Ad size parameters: interstitial, smart banner and invalid flags, width and height. */
public final class zzq {
    public boolean s;
    public boolean h;
    public boolean hhhlotlotsh;
    public int lotlotuzahsuzalot;
    public int lotlotlotssuzalot;
}
