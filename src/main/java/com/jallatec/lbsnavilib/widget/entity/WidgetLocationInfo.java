/*
 * Parcelable model that wraps one LocationInfo after the BaseWidgetModel fields. writeToParcel
 * writes the base fields and then the nested Parcelable, and the Parcel constructor reads them
 * back in the same order.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.service.LocationInfo;

public class WidgetLocationInfo extends BaseWidgetModel {
    public static final Parcelable.Creator<WidgetLocationInfo> CREATOR = new Parcelable.Creator<WidgetLocationInfo>() {
        @Override
        public WidgetLocationInfo createFromParcel(Parcel in) {
            return new WidgetLocationInfo(in);
        }

        @Override
        public WidgetLocationInfo[] newArray(int size) {
            return new WidgetLocationInfo[size];
        }
    };
    public LocationInfo locationInfo;

    public WidgetLocationInfo(Parcel in) {
        super(in);
        // Uses LocationInfo's class loader so the nested object can be built on the reading side;
        // a null locationInfo comes back as null.
        this.locationInfo = (LocationInfo) in.readParcelable(LocationInfo.class.getClassLoader());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WidgetLocationInfo{");
        sb.append("locationInfo=").append(this.locationInfo);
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
        dest.writeParcelable(this.locationInfo, flags);
    }
}
