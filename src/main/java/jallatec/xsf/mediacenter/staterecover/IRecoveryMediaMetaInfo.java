/*
 * Stores a snapshot of playback state (title, album, track index, position, uri and a media list)
 * as a Parcelable, so it can be sent between processes through writeToParcel and rebuilt by
 * CREATOR through the parcel constructor.
 */
package jallatec.xsf.mediacenter.staterecover;

import android.os.Parcel;
import android.os.Parcelable;

import jallatec.xsf.mediacenter.IMedia;

import java.util.ArrayList;

public class IRecoveryMediaMetaInfo implements Parcelable {
    public String title;
    public String album;
    public int trackIndex;
    public String uri;
    public int position;
    public ArrayList mediaList;
    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel; it hands each
     * parcel to the parcel constructor.
     */
    public static final Creator<IRecoveryMediaMetaInfo> CREATOR = new Creator<IRecoveryMediaMetaInfo>() {
        @Override
        public final IRecoveryMediaMetaInfo createFromParcel(Parcel parcel) {
            return new IRecoveryMediaMetaInfo(parcel);
        }

        @Override
        public final IRecoveryMediaMetaInfo[] newArray(int size) {
            return new IRecoveryMediaMetaInfo[size];
        }
    };

    public IRecoveryMediaMetaInfo() {
        throw null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.album);
        parcel.writeInt(this.trackIndex);
        parcel.writeInt(this.position);
        parcel.writeString(this.uri);
        parcel.writeList(this.mediaList);
    }

    public IRecoveryMediaMetaInfo(Parcel parcel) {
        this.title = parcel.readString();
        this.album = parcel.readString();
        this.trackIndex = parcel.readInt();
        this.position = parcel.readInt();
        this.uri = parcel.readString();
        // The IMedia class loader is passed so that list elements of that type can be resolved
        // when the list is read.
        this.mediaList = parcel.readArrayList(IMedia.class.getClassLoader());
    }
}
