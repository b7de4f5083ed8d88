/*
 * Sends a media queue through a Parcel: its id, type, title, package name, cover Uri, an optional
 * PendingIntent and its list of MediaItem entries. The Parcel constructor rebuilds the fields in
 * the same order writeToParcel writes them. toString prints all of them, including the items.
 */
package jallatec.xsf.mediacenter.session;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaQueue implements Parcelable {
    public static final Creator<MediaQueue> CREATOR = new Creator<MediaQueue>() {
        public final MediaQueue createFromParcel(Parcel in) {
            return new MediaQueue(in);
        }

        public final MediaQueue[] newArray(int size) {
            return new MediaQueue[size];
        }
    };
    public Uri cover;
    /**
     * Holds MediaItem elements. The Parcel constructor fills it through MediaItem.CREATOR, and
     * writeToParcel writes it back as a typed list.
     */
    public ArrayList items;
    public String queueId;
    public PendingIntent queueIntent;
    /**
     * This -1 initializer runs before the constructor body, which then replaces it with the int
     * read from the Parcel.
     */
    public int queueType = -1;
    public String title;
    public String pkgName;

    public final int describeContents() {
        return 0;
    }

    public MediaQueue(Parcel in) {
        this.queueId = in.readString();
        this.queueType = in.readInt();
        this.title = in.readString();
        this.pkgName = in.readString();
        this.cover = (Uri) in.readParcelable(Uri.class.getClassLoader());
        this.queueIntent = (PendingIntent) in.readParcelable(PendingIntent.class.getClassLoader());
        // The items list comes last on both sides. A list written as null comes back as null, not
        // as an empty list.
        this.items = in.createTypedArrayList(MediaItem.CREATOR);
    }

    public final String toString() {
        return "MediaQueue{id='" + this.queueId + '\'' + ", queueType=" + this.queueType + ", title='" + this.title + '\'' + ", pkgName='" + this.pkgName + '\'' + ", cover=" + this.cover + ", queueIntent=" + this.queueIntent + ", queue=" + this.items + '}';
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.queueId);
        dest.writeInt(this.queueType);
        dest.writeString(this.title);
        dest.writeString(this.pkgName);
        dest.writeParcelable(this.cover, flags);
        dest.writeParcelable(this.queueIntent, flags);
        dest.writeTypedList(this.items);
    }
}
