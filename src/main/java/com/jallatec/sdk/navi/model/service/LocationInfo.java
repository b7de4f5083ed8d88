/*
 * Parcelable that currently holds nothing: writeToParcel writes no data and the parcel constructor
 * reads none, so a round trip produces a new default instance.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Vehicle location reported by the navi service.
 */
public class LocationInfo implements Parcelable {
    public LocationInfo() {
    }

    public LocationInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
