/*
 * Sends calls over a remote IBinder under one interface descriptor. newRequest gives a Parcel that
 * already carries the interface token. sendTransaction sends it, waits for the reply and recycles
 * both parcels, so a request Parcel is spent after one send.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of an ads binder interface.
 */
public abstract class AdsBinderProxy {
    private final IBinder remote;
    private final String descriptor;

    public AdsBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel newRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under code and waits for the reply. */
    public final void sendTransaction(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
