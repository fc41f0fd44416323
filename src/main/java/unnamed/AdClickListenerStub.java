/*
 * Turns incoming binder transaction code 1 into a call to onAdClicked, which concrete subclasses
 * supply; any other code returns false.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdClickListenerStub extends AdsBinderStub implements AdClickListener
{
    public AdClickListenerStub()
    {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        switch(code)
        {
            case 1:
                onAdClicked();
                // Reached only if onAdClicked returns without throwing.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

}
