// Stand-in for the head-unit media-center SDK's queue item (jallatec.xsf.mediacenter.session.MediaItem), which is not
// published: only the Parcelable shape MediaQueue needs. It carries no fields of its own.
package jallatec.xsf.mediacenter.session;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {
    public MediaItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem();
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
