/*
 * Wraps one summary string with the NaviBaseModel base part for an Android Parcel, writing and
 * reading the base first and the string after it.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class TrafficSummaryInfo extends NaviBaseModel {
    public String trafficSummary;

    // Not meant to be used; instances are created from a parcel.
    public TrafficSummaryInfo() {
        // The statement throws a NullPointerException, so the Parcel constructor is the way to
        // build one.
        throw null;
    }

    public final String toString() {
        return "TrafficSummaryInfo{trafficSummary=\'" + this.trafficSummary + '\'' + ", {base=" + super.toString() + "}; " + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.trafficSummary);
    }

    public TrafficSummaryInfo(Parcel in) {
        super(in);
        // A null string written by writeToParcel comes back as null.
        this.trafficSummary = in.readString();
    }

    public static final Creator<TrafficSummaryInfo> CREATOR = new Creator<TrafficSummaryInfo>() {
        public TrafficSummaryInfo createFromParcel(Parcel source) {
            return new TrafficSummaryInfo(source);
        }

        public TrafficSummaryInfo[] newArray(int size) {
            return new TrafficSummaryInfo[size];
        }
    };
}
