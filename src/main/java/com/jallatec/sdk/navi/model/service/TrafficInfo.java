/*
 * Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance takes no bytes in a parcel beyond what a container writes around it.
 * describeContents returns 0 because it holds no file descriptors.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Traffic state of one route section.
 */
public class TrafficInfo implements Parcelable {
    public TrafficInfo() {
    }

    public TrafficInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrafficInfo> CREATOR = new Creator<TrafficInfo>() {
        @Override
        public TrafficInfo createFromParcel(Parcel source) {
            return new TrafficInfo(source);
        }

        @Override
        public TrafficInfo[] newArray(int size) {
            return new TrafficInfo[size];
        }
    };
}
