/*
 * Parcelable that carries no data: writeToParcel writes nothing and reading yields a fresh default
 * instance.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category of a POI.
 */
public class PoiType implements Parcelable {
    public PoiType() {
    }

    public PoiType(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiType> CREATOR = new Creator<PoiType>() {
        @Override
        public PoiType createFromParcel(Parcel source) {
            return new PoiType(source);
        }

        @Override
        public PoiType[] newArray(int size) {
            return new PoiType[size];
        }
    };
}
