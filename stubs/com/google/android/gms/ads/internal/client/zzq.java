// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.ads.internal.client;

/** Ad size parameters: interstitial, smart banner and invalid flags, width and height. */
public final class zzq {
    public boolean interstitial;
    public boolean smartBanner;
    public boolean invalid;
    public int width;
    public int height;
}
