/*
 * Reads an optional Parcelable: a leading int of zero gives null, and any other value lets the
 * creator read the object.
 */
package jallatec.projection;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {

    public static <T> T readParcelable(Parcel src, Parcelable.Creator<T> creator) {
        if (0 != src.readInt()) {
            return creator.createFromParcel(src);
        } else {
            return null;
        }
    }

}
