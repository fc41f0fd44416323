/*
 * Sends offline-utility calls as binder transactions: handleIntent is code 1 with the intent
 * parcelled, sendCacheEntry is code 2, and stop is code 3 with an empty request.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

public final class OfflineUtilsProxy extends AdsBinderProxy implements OfflineUtils
{

    public OfflineUtilsProxy(IBinder proxy)
    {
        super(proxy, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    @Override
    public final void stop()
    {
        sendTransaction(3, newRequest());
    }

    @Override
    public final void sendCacheEntry(RemoteObjectWrapper arg1, String arg2, String arg3)
    {
        Parcel data = newRequest();
        // Writes the interface first, then the two strings in order; the receiver must read them
        // in this same order.
        AdsParcelHelper.putInterface(data, arg1);
        data.writeString(arg2);
        data.writeString(arg3);
        sendTransaction(2, data);
    }

    @Override
    public final void handleIntent(Intent arg1)
    {
        Parcel data = newRequest();
        AdsParcelHelper.putParcelable(data, arg1);
        sendTransaction(1, data);
    }

}
