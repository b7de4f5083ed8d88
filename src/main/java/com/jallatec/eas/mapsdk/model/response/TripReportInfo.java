/*
 * Holds four int figures for a trip (drive distance, drive time, average speed and highest speed)
 * and moves them through an Android Parcel after the NaviBaseModel base part. writeToParcel and
 * the Parcel constructor must keep the same four-int order.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class TripReportInfo extends NaviBaseModel {
    public int tripDriveDistance;
    public int tripDriveTime;
    public int tripAvgSpeed;
    public int highestSpeed;

    // Not meant to be used; instances are created from a parcel.
    public TripReportInfo() {
        // Throws a NullPointerException; build instances through CREATOR or the Parcel
        // constructor.
        throw null;
    }

    /**
     * Prints only the four trip fields; the base part does not appear.
     */
    public final String toString() {
        return "TripReportInfo{tripDriveDistance=" + this.tripDriveDistance + ", tripDriveTime=" + this.tripDriveTime + ", tripAvgSpeed=" + this.tripAvgSpeed + ", highestSpeed=" + this.highestSpeed + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.tripDriveDistance);
        dest.writeInt(this.tripDriveTime);
        dest.writeInt(this.tripAvgSpeed);
        dest.writeInt(this.highestSpeed);
    }

    /**
     * The ints are read by position with no labels, so a swapped order here would silently mix up
     * distance, time and speed values.
     */
    public TripReportInfo(Parcel in) {
        super(in);
        this.tripDriveDistance = in.readInt();
        this.tripDriveTime = in.readInt();
        this.tripAvgSpeed = in.readInt();
        this.highestSpeed = in.readInt();
    }

    public static final Creator<TripReportInfo> CREATOR = new Creator<TripReportInfo>() {
        public TripReportInfo createFromParcel(Parcel source) {
            return new TripReportInfo(source);
        }

        public TripReportInfo[] newArray(int size) {
            return new TripReportInfo[size];
        }
    };
}
