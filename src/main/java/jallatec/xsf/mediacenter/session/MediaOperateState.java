/*
 * Carries a queue id, a media id, integer operate and state codes, and a message through a Parcel.
 * Reading and writing use the same five-field order, and toString lists every field for logging.
 */
package jallatec.xsf.mediacenter.session;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaOperateState implements Parcelable {
    public static final Creator<MediaOperateState> CREATOR = new Creator<MediaOperateState>() {
        public final MediaOperateState createFromParcel(Parcel source) {
            return new MediaOperateState(source);
        }

        public final MediaOperateState[] newArray(int size) {
            return new MediaOperateState[size];
        }
    };
    public String message;
    public String mediaId;
    public int operate;
    public String queueId;
    public int state;

    public final int describeContents() {
        return 0;
    }

    /**
     * Fields are read by position, so this sequence of two strings, two ints and one string must
     * stay in step with writeToParcel. Adding a field means inserting it at the same point on both
     * sides.
     */
    public MediaOperateState(Parcel in) {
        this.queueId = in.readString();
        this.mediaId = in.readString();
        this.operate = in.readInt();
        this.state = in.readInt();
        this.message = in.readString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.queueId);
        dest.writeString(this.mediaId);
        dest.writeInt(this.operate);
        dest.writeInt(this.state);
        dest.writeString(this.message);
    }

    public final String toString() {
        return "MediaOperateState{queueId='" + this.queueId + '\'' + ", mediaId='" + this.mediaId + '\'' + ", operate=" + this.operate + ", state=" + this.state + ", message='" + this.message + '\'' + '}';
    }
}
