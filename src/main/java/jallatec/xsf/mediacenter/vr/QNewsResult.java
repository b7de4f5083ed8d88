/*
 * Holds three strings describing a news result as a Parcelable, so it can cross a Binder call, and
 * formats them for printing in toString.
 */
package jallatec.xsf.mediacenter.vr;

import android.os.Parcel;
import android.os.Parcelable;

public class QNewsResult implements Parcelable {
    public String newsId;
    public String newsCategory;
    public String rawText;
    public static final Creator<QNewsResult> CREATOR = new Creator<QNewsResult>() {
        @Override
        public final QNewsResult createFromParcel(Parcel parcel) {
            return new QNewsResult(parcel);
        }

        @Override
        public final QNewsResult[] newArray(int size) {
            return new QNewsResult[size];
        }
    };

    public QNewsResult() {
        throw null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "QNewsResult{newsId='" + this.newsId + '\'' + ", newsCategory='" + this.newsCategory + '\'' + ", rawText='" + this.rawText + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.newsId);
        parcel.writeString(this.newsCategory);
        parcel.writeString(this.rawText);
    }

    public QNewsResult(Parcel parcel) {
        this.newsId = parcel.readString();
        this.newsCategory = parcel.readString();
        this.rawText = parcel.readString();
    }
}
