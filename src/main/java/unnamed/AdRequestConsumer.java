/*
 * Delivers the numeric code of a stored zze error to the AdFailureReceiver passed to accept; an
 * argument of any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdRequestConsumer implements EventConsumer {
    public final zze errorInfo;

    public AdRequestConsumer(zze errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public final void accept(Object obj) {
        zze errorInfo = this.errorInfo;
        ((AdFailureReceiver) obj).onFailure(errorInfo.code);
    }
}
