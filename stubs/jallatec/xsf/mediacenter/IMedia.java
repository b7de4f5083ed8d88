// Stand-in for the head-unit media-center SDK's media item (jallatec.xsf.mediacenter.IMedia), which
// is not published. Fields are the ones the app reads; the parcel layout is this stand-in's own.
package jallatec.xsf.mediacenter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class IMedia implements Parcelable {
    /** id, title, artist, album */
    public String a;
    public String b;
    public String c;
    public String d;
    /** artwork */
    public Uri k;
    /** duration in ms */
    public long l;
    /** source type, media type, play state, quality */
    public int s;
    public int t;
    public int u;
    public int x;
    /** collected, downloaded */
    public boolean v;
    public boolean w;
    /** lyric */
    public Uri y;
    /** radio frequency */
    public String z;
    /** extra, playlist id */
    public String A;
    public String B;

    public IMedia() {
    }

    protected IMedia(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readString();
        d = in.readString();
        k = in.readParcelable(Uri.class.getClassLoader());
        l = in.readLong();
        s = in.readInt();
        t = in.readInt();
        u = in.readInt();
        x = in.readInt();
        v = in.readInt() != 0;
        w = in.readInt() != 0;
        y = in.readParcelable(Uri.class.getClassLoader());
        z = in.readString();
        A = in.readString();
        B = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeParcelable(k, flags);
        dest.writeLong(l);
        dest.writeInt(s);
        dest.writeInt(t);
        dest.writeInt(u);
        dest.writeInt(x);
        dest.writeInt(v ? 1 : 0);
        dest.writeInt(w ? 1 : 0);
        dest.writeParcelable(y, flags);
        dest.writeString(z);
        dest.writeString(A);
        dest.writeString(B);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMedia> CREATOR = new Creator<IMedia>() {
        @Override
        public IMedia createFromParcel(Parcel in) {
            return new IMedia(in);
        }

        @Override
        public IMedia[] newArray(int size) {
            return new IMedia[size];
        }
    };
}
