/*
 * Carries a LatLng, a float course, a point index and a long list identifier through a Parcel
 * after the base-class fields. The Parcel order starts with latLng even though course is declared
 * first. The constructor and writeToParcel must both follow base data, LatLng, float, int, long.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class LocMatchInfo extends NaviBaseModel {

    public float course;
    public LatLng latLng;
    public int pointIndex;
    public long linePointListId;

    public LocMatchInfo() {
    }

    public LocMatchInfo(Parcel in) {
        super(in);
        // Passes the LatLng class loader so the Parcel can create the written class. A null latLng
        // written by writeParcelable reads back as null.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.course = in.readFloat();
        this.pointIndex = in.readInt();
        this.linePointListId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.latLng, flags);
        dest.writeFloat(this.course);
        dest.writeInt(this.pointIndex);
        dest.writeLong(this.linePointListId);
    }

    public static final Creator<LocMatchInfo> CREATOR = new Creator<LocMatchInfo>() {
        @Override
        public LocMatchInfo createFromParcel(Parcel in) {
            return new LocMatchInfo(in);
        }

        @Override
        public LocMatchInfo[] newArray(int size) {
            return new LocMatchInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LocMatchInfo{" +
                "latLng='" + latLng + '\'' +
                ", course='" + course +
                ", pointIndex='" + pointIndex  +
                ", linePointListId='" + linePointListId  + '}';
    }
}
