// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (an ad service, not
// rebuilt): the assets a native ad view shows, plus the impression and click the view reports.
package com.google.android.gms.ads.nativead;

import android.os.Bundle;

import com.google.android.gms.ads.OnPaidEventListener;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    /** Reports that the ad was shown; only the first call counts. */
    public abstract boolean recordImpression(Bundle impressionData);

    /** Reports a click on the ad. */
    public abstract void performClick(Bundle clickData);
}
