// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback
// (an ad service, not rebuilt): the events of a full-screen ad, each empty until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
