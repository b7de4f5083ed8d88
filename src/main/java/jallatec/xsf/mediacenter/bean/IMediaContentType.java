/*
 * Moves a content type's id and name through a Parcel as two strings, and toString gives a
 * readable form for logging.
 */
package jallatec.xsf.mediacenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMediaContentType implements Parcelable {
    public static final Creator<IMediaContentType> CREATOR = new Creator<IMediaContentType>() {
        public final IMediaContentType createFromParcel(Parcel in) {
            return new IMediaContentType(in);
        }

        public final IMediaContentType[] newArray(int size) {
            return new IMediaContentType[size];
        }
    };
    public String contentTypeId;
    public String contentTypeName;

    public final int describeContents() {
        return 0;
    }

    public IMediaContentType(Parcel in) {
        // Parcel fields are read by position, so the read order must match writeToParcel, id first
        // and then name. Swapping either side silently swaps the two values.
        this.contentTypeId = in.readString();
        this.contentTypeName = in.readString();
    }

    public IMediaContentType() {
        throw null;
    }

    public final String toString() {
        return "IMediaContentType{id='" + this.contentTypeId + '\'' + ", name='" + this.contentTypeName + '\'' + '}';
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentTypeId);
        dest.writeString(this.contentTypeName);
    }
}
