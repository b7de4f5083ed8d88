/*
 * Packs an error report into a Parcel and back: a tag, a source type, a state code, a message and
 * an optional PendingIntent. A Parcel has no field names and is read by position, so the Parcel
 * constructor and writeToParcel must walk the fields in the same order.
 */
package jallatec.xsf.mediacenter.session;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaErrorBean implements Parcelable {
    public static final Creator<MediaErrorBean> CREATOR = new Creator<MediaErrorBean>() {
        public final MediaErrorBean createFromParcel(Parcel in) {
            return new MediaErrorBean(in);
        }

        public final MediaErrorBean[] newArray(int size) {
            return new MediaErrorBean[size];
        }
    };
    public int errorState;
    public String errorMsg;
    public String errorTag;
    public PendingIntent pendingIntent;
    public int sourceType;

    public final int describeContents() {
        return 0;
    }

    public MediaErrorBean(Parcel in) {
        // This order mirrors writeToParcel: tag, sourceType, errorState, errorMsg, then
        // pendingIntent. Reordering either side shifts every later read onto the wrong field.
        this.errorTag = in.readString();
        this.sourceType = in.readInt();
        this.errorState = in.readInt();
        this.errorMsg = in.readString();
        // The PendingIntent class loader is passed so the nested Parcelable can be created. A null
        // written by writeParcelable reads back as null.
        this.pendingIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
    }

    public MediaErrorBean() {
        throw null;
    }

    public final String toString() {
        return "MediaErrorBean{errorState='" + this.errorState + '\'' + "sourceType='" + this.sourceType+ '\'' + "errorMsg='" + this.errorMsg + '\'' + ", pendingIntent='" + this.pendingIntent + '\'' + '}';
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorTag);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.errorState);
        dest.writeString(this.errorMsg);
        dest.writeParcelable(this.pendingIntent, flags);
    }
}
