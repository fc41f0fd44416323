/*
 * Static helpers that write nullable values into a Parcel for ads binder calls.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel writing of the ads binder calls.
 */
public final class AdsParcelHelper {
    private AdsParcelHelper() {
    }

    public static void putInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void putParcelable(Parcel parcel, Parcelable value) {
        // A 0 marks null; otherwise a 1 comes before the object's fields, so the reader can tell
        // the two apart.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
