// Stand-in for the head-unit media-center SDK's content entry (jallatec.xsf.mediacenter.IContent),
// which is not published. Fields are the ones the app writes; the parcel layout is this stand-in's own.
package jallatec.xsf.mediacenter;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class IContent implements Parcelable {
    /** id, title, intent, url */
    public String a;
    public String b;
    public PendingIntent c;
    public String d;

    public IContent() {
    }

    protected IContent(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readParcelable(PendingIntent.class.getClassLoader());
        d = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeParcelable(c, flags);
        dest.writeString(d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IContent{id=" + a + ", title=" + b + ", intent=" + c + ", url=" + d + "}";
    }

    public static final Creator<IContent> CREATOR = new Creator<IContent>() {
        @Override
        public IContent createFromParcel(Parcel in) {
            return new IContent(in);
        }

        @Override
        public IContent[] newArray(int size) {
            return new IContent[size];
        }
    };
}
