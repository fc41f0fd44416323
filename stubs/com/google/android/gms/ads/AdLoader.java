// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (an ad service, not rebuilt):
// loading a native ad for a non-empty ad unit id succeeds on the main looper with a native ad made
// here (headline, body and call to action naming the ad unit); an empty id fails as an invalid
// request. Impressions and clicks reach the AdListener only when the ad's view reports them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads"));
                return;
            }
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(new LoadedNativeAd());
            }
        });
    }

    /** The native ad this loader made; its events go to the loader's AdListener. */
    private final class LoadedNativeAd extends NativeAd {
        private OnPaidEventListener paidEventListener;
        private boolean impressionRecorded;

        @Override
        public String getHeadline() {
            return "Native ad";
        }

        @Override
        public String getBody() {
            return "Ad unit " + adUnitId;
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.paidEventListener = listener;
        }

        @Override
        public boolean recordImpression(Bundle impressionData) {
            if (impressionRecorded) {
                return false;
            }
            impressionRecorded = true;
            mainHandler.post(() -> {
                adListener.onAdImpression();
                // As with the SDK, the paid event follows the impression; the stand-in is paid
                // nothing, so the value is zero with unknown precision.
                if (paidEventListener != null) {
                    paidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0L));
                }
            });
            return true;
        }

        @Override
        public void performClick(Bundle clickData) {
            mainHandler.post(adListener::onAdClicked);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
