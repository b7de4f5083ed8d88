/*
 * Carries a list of IMediaList objects through a Parcel so it can cross a process boundary. The
 * Creator rebuilds the list by reading it back the same way writeToParcel writes it.
 */
package jallatec.xsf.mediacenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IMediaLists implements Parcelable {
    public static final Creator<IMediaLists> CREATOR = new Creator<IMediaLists>() {
        public final IMediaLists createFromParcel(Parcel in) {
            return new IMediaLists(in);
        }

        public final IMediaLists[] newArray(int size) {
            return new IMediaLists[size];
        }
    };
    public List<IMediaList> lists;

    public final int describeContents() {
        return 0;
    }

    public IMediaLists(Parcel in) {
        // Each element is rebuilt through IMediaList.CREATOR, and a list written as null comes
        // back as null rather than empty.
        this.lists = in.createTypedArrayList(IMediaList.CREATOR);
    }

    public IMediaLists() {
        throw null;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.lists);
    }
}
