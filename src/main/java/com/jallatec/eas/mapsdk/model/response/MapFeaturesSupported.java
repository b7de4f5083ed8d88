/*
 * Wraps a single int, mapFeatures, and sends it through a Parcel after the base-class fields. The
 * constructor reads base data through super(in) and then the int, in the same order writeToParcel
 * writes them.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class MapFeaturesSupported extends NaviBaseModel {
    /**
     * Stored and transferred as a plain int, and nothing here interprets its bits or range.
     */
    public int mapFeatures;

    public MapFeaturesSupported() {
    }

    public MapFeaturesSupported(Parcel in) {
        super(in);
        this.mapFeatures = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mapFeatures);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    public static final Creator<MapFeaturesSupported> CREATOR = new Creator<MapFeaturesSupported>() {
        @Override
        public MapFeaturesSupported createFromParcel(Parcel in) {
            return new MapFeaturesSupported(in);
        }

        @Override
        public MapFeaturesSupported[] newArray(int size) {
            return new MapFeaturesSupported[size];
        }
    };

    @Override
    public String toString() {
        return "MapFeaturesSupported{" +
                "mapFeatures=" + mapFeatures +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
