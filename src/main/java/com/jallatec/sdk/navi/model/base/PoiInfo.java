/*
 * Parcelable without fields: nothing is written or read, so the receiver gets a new default
 * instance of this class.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of interest.
 */
public class PoiInfo implements Parcelable {
    public PoiInfo() {
    }

    public PoiInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            return new PoiInfo(source);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
