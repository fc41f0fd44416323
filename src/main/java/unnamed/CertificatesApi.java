/*
 * Each of its four calls can throw RemoteException; two take a zzo query and return a zzq, the
 * others return booleans, one of them taking a zzs query with a RemoteObjectWrapper.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

/**
 * The remote certificates interface.
 */
public interface CertificatesApi {
    zzq queryCertificateStatusExtended(zzo query) throws RemoteException;

    zzq queryCertificateStatus(zzo query) throws RemoteException;

    boolean isGoogleSigned() throws RemoteException;

    boolean isSignatureTrusted(zzs query, RemoteObjectWrapper wrapper) throws RemoteException;
}
