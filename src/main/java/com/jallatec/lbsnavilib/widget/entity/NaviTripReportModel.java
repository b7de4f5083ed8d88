/*
 * Parcelable model of a trip summary: four strings for distance, drive time, average speed and
 * highest speed, appended after the BaseWidgetModel fields. The values stay as text, so no units
 * are applied and no numbers are parsed here.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviTripReportModel extends BaseWidgetModel {
    public static final Parcelable.Creator<NaviTripReportModel> CREATOR = new Parcelable.Creator<NaviTripReportModel>() {
        @Override
        public NaviTripReportModel createFromParcel(Parcel in) {
            return new NaviTripReportModel(in);
        }

        @Override
        public NaviTripReportModel[] newArray(int size) {
            return new NaviTripReportModel[size];
        }
    };
    public String tripAveSpeed;
    public String tripDriveDistance;
    public String tripDriveTime;
    public String tripHighestSpeed;

    /**
     * Reads in the order distance, time, average, highest, which is the order writeToParcel uses
     * rather than the field declaration order. All four are strings, so swapping two reads would
     * silently swap their values.
     */
    public NaviTripReportModel(Parcel in) {
        super(in);
        this.tripDriveDistance = in.readString();
        this.tripDriveTime = in.readString();
        this.tripAveSpeed = in.readString();
        this.tripHighestSpeed = in.readString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NaviTripReportModel{");
        sb.append("tripDriveDistance=").append(this.tripDriveDistance);
        sb.append(", tripDriveTime=").append(this.tripDriveTime);
        sb.append(", tripAveSpeed=").append(this.tripAveSpeed);
        sb.append(", tripHighestSpeed=").append(this.tripHighestSpeed);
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
        // writeString accepts null, and readString returns it as null.
        dest.writeString(this.tripDriveDistance);
        dest.writeString(this.tripDriveTime);
        dest.writeString(this.tripAveSpeed);
        dest.writeString(this.tripHighestSpeed);
    }
}
