/*
 * Parcelable request with a single int, screenType, carried after the base model's fields. Its
 * codes are not defined or checked here and pass through unchanged. The constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class LaunchMapRequest extends NaviBaseModel {
    public LaunchMapRequest(Parcel in) {
        super(in);
        // Must follow super(in) so it reads the int written after the base fields.
        screenType = in.readInt();
    }

    public static final Parcelable.Creator<LaunchMapRequest> CREATOR = new Parcelable.Creator<LaunchMapRequest>() {
        @Override
        public LaunchMapRequest createFromParcel(Parcel in) {
            return new LaunchMapRequest(in);
        }

        @Override
        public LaunchMapRequest[] newArray(int size) {
            return new LaunchMapRequest[size];
        }
    };

    public int screenType;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LaunchMapRequest{");
        // For screenType 2 this yields LaunchMapRequest{screenType=2, {base=...}; }.
        sb.append("screenType=").append(screenType);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    public LaunchMapRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Declared final, like toString and describeContents, so a subclass cannot append fields
        // that the Parcel constructor would never read.
        super.writeToParcel(dest, flags);

        dest.writeInt(screenType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
