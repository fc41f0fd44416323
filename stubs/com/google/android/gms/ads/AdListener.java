// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (an ad service, not rebuilt):
// the events of an ad loaded through AdLoader, each empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }
}
