package unnamed;

import android.os.Binder;
import android.os.Parcel;

/**
 * Receiving side of an ads binder interface: transactions go to dispatchTransaction.
 */
public abstract class AdsBinderStub extends Binder {

    public AdsBinderStub(String descriptor) {
        attachInterface(null, descriptor);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        return dispatchTransaction(code, data, reply, flags);
    }
}
