/*
 * Writes and reads values for Play services binder parcels. Nullable parcelables are preceded by
 * an int flag, 0 for null and 1 for present, so the reader knows whether an object follows.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel reading and writing of the Play services binder calls.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * The flag must come before the object, because readParcelable reads it first to decide
     * whether to call the creator at all.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
