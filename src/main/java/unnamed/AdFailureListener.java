package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Told that an ad failed to load.
 */
public interface AdFailureListener {
    void onAdFailedToLoad(zze error);
}
