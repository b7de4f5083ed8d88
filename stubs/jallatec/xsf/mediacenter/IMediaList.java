// Stand-in for the head-unit media-center SDK's media list (jallatec.xsf.mediacenter.IMediaList), which is not
// published: only the Parcelable shape IMediaLists needs. It carries no fields of its own.
package jallatec.xsf.mediacenter;

import android.os.Parcel;
import android.os.Parcelable;

public class IMediaList implements Parcelable {
    public IMediaList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMediaList> CREATOR = new Creator<IMediaList>() {
        @Override
        public IMediaList createFromParcel(Parcel in) {
            return new IMediaList();
        }

        @Override
        public IMediaList[] newArray(int size) {
            return new IMediaList[size];
        }
    };
}
