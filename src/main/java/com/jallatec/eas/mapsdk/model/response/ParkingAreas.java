/*
 * Carries a list of ParkingPoiInfo entries and an int index through a Parcel after the base-class
 * fields. The list comes first and the index second on both the write and the read side.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.ParkingPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

public class ParkingAreas extends NaviBaseModel {

    public ArrayList<ParkingPoiInfo> parkingPoiList = new ArrayList<>();
    /**
     * Starts at 0 and is never checked against the list size, so an empty list with index 0 passes
     * through unchanged.
     */
    public int parkingIndex = 0;

    public ParkingAreas() {
    }

    public ParkingAreas(Parcel in) {
        super(in);
        // A null list written on the other side arrives as null and replaces the empty default.
        parkingPoiList = in.createTypedArrayList(ParkingPoiInfo.CREATOR);
        parkingIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(parkingPoiList);
        dest.writeInt(parkingIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParkingAreas> CREATOR = new Creator<ParkingAreas>() {
        @Override
        public ParkingAreas createFromParcel(Parcel in) {
            return new ParkingAreas(in);
        }

        @Override
        public ParkingAreas[] newArray(int size) {
            return new ParkingAreas[size];
        }
    };

    @Override
    public String toString() {
        return "ParkingAreas{" +
                "parkingPoiList=" + parkingPoiList +
                "parkingIndex=" + parkingIndex +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
