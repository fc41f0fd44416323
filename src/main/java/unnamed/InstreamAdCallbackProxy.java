/*
 * Forwards ad-callback events to a remote binder: onAdStarted sends code 1 with an empty request,
 * and onAdProgress sends code 2 carrying the progress int.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class InstreamAdCallbackProxy extends AdsBinderProxy implements InstreamAdCallback
{
    public InstreamAdCallbackProxy(IBinder proxy)
    {
        super(proxy, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final void onAdProgress(int progress)
    {
        Parcel p = newRequest();
        p.writeInt(progress);
        sendTransaction(2, p);
    }

    @Override
    public final void onAdStarted()
    {
        sendTransaction(1, newRequest());
    }
}
