package unnamed;

import com.google.android.gms.internal.ads.zzcbc;

/**
 * Told of an ad request.
 */
public interface AdRequestListener {
    void onAdRequest(zzcbc request);
}
