/*
 * A client-side proxy that turns each certificate query into one binder transaction on the wrapped
 * IBinder. Each call builds a request parcel, writes the arguments, calls transactAndGetReply with
 * a fixed code, reads the result from the reply and then recycles the reply. The write order must
 * match what the remote side reads for that code. Results are read before recycle because a
 * recycled parcel can no longer be read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public final class GoogleCertificatesApiProxy extends BinderProxyBase implements CertificatesApi
{
    public GoogleCertificatesApiProxy(IBinder proxy)
    {
        super(proxy, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final zzq queryCertificateStatusExtended(zzo query) throws RemoteException
    {
        Parcel p = obtainRequest();
		ParcelHelper.writeParcelable(p, query);
        p = transactAndGetReply(8, p);
        zzq result = (zzq) ParcelHelper.readParcelable(p, zzq.CREATOR);
        p.recycle();
        return result;
    }

    @Override
    public final zzq queryCertificateStatus(zzo query) throws RemoteException
    {
        Parcel p = obtainRequest();
		ParcelHelper.writeParcelable(p, query);
        p = transactAndGetReply(6, p);
        zzq result = (zzq) ParcelHelper.readParcelable(p, zzq.CREATOR);
        p.recycle();
        return result;
    }

    @Override
    public final boolean isGoogleSigned() throws RemoteException
    {
        // Code 7 sends an empty request; only the boolean in the reply carries data.
        Parcel p = transactAndGetReply(7, obtainRequest());
        boolean result = ParcelHelper.readBoolean(p);
        p.recycle();
        return result;
    }

    @Override
    public final boolean isSignatureTrusted(zzs query, RemoteObjectWrapper wrapper) throws RemoteException
    {
        Parcel p = obtainRequest();
		ParcelHelper.writeParcelable(p, query);
		ParcelHelper.writeBinder(p, wrapper);
        p = transactAndGetReply(5, p);
        boolean result = ParcelHelper.readBoolean(p);
        p.recycle();
        return result;
    }
}
