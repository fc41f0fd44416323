package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Turns a pipeline failure into an ad error.
 */
public final class ErrorConverter {
    private ErrorConverter() {
    }

    /** Every failure is an internal error (code 0). */
    public static zze toAdError(Throwable error, ErrorMapper errorMapper) {
        zze adError = new zze();
        adError.code = 0;
        return adError;
    }
}
