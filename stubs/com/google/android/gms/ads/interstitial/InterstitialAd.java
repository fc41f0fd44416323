// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (an ad
// service, not rebuilt): a load for a non-empty ad unit id succeeds on the main looper, an empty id
// fails as an invalid request. show() draws nothing: it reports showed, impression (followed by the
// paid event) and, on a later turn of the main looper, dismissed; a second show of the same ad fails
// as the SDK's reused-ad error. No click happens unless a caller performs one.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(new LoadedInterstitialAd(mainHandler));
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    private static final class LoadedInterstitialAd extends InterstitialAd {
        private final Handler mainHandler;
        private FullScreenContentCallback callback;
        private OnPaidEventListener paidEventListener;
        private boolean shown;

        LoadedInterstitialAd(Handler mainHandler) {
            this.mainHandler = mainHandler;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.paidEventListener = listener;
        }

        @Override
        public void show(Activity activity) {
            FullScreenContentCallback showCallback = callback;
            if (shown) {
                if (showCallback != null) {
                    AdError error = new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                            "The ad has already been shown.", "com.google.android.gms.ads");
                    mainHandler.post(() -> showCallback.onAdFailedToShowFullScreenContent(error));
                }
                return;
            }
            shown = true;
            mainHandler.post(() -> {
                if (showCallback != null) {
                    showCallback.onAdShowedFullScreenContent();
                    showCallback.onAdImpression();
                }
                // As with the SDK, the paid event follows the impression; the stand-in is paid
                // nothing, so the value is zero with unknown precision.
                if (paidEventListener != null) {
                    paidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0L));
                }
                if (showCallback != null) {
                    mainHandler.post(showCallback::onAdDismissedFullScreenContent);
                }
            });
        }
    }
}
