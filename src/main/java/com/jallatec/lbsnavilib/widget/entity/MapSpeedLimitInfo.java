/*
 * Parcelable model that adds one integer speed limit to the BaseWidgetModel fields. writeToParcel
 * writes the base fields and then the int, and the Parcel constructor reads them back in the same
 * order. Any new field must therefore be added at the same position on both sides.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapSpeedLimitInfo extends BaseWidgetModel {
    public static final Parcelable.Creator<MapSpeedLimitInfo> CREATOR = new Parcelable.Creator<MapSpeedLimitInfo>() {
        @Override
        public MapSpeedLimitInfo createFromParcel(Parcel in) {
            return new MapSpeedLimitInfo(in);
        }

        @Override
        public MapSpeedLimitInfo[] newArray(int size) {
            return new MapSpeedLimitInfo[size];
        }
    };
    public int speedLimit;

    public MapSpeedLimitInfo(Parcel in) {
        super(in);
        this.speedLimit = in.readInt();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapSpeedLimitInfo{");
        sb.append("speedLimit=").append(this.speedLimit);
        // Nests the base class text so that one log line shows both levels.
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.speedLimit);
    }
}
