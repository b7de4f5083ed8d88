/*
 * Road passed along a route, holding an int action code and the road name. It parcels as the int
 * followed by the string, and the parcel constructor, called through CREATOR, rebuilds it in that
 * order.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：途径公路信息
 */
public class ViaRoadInfo implements Parcelable {
    //道路类型
    public int action;
    //道路名称
    public String roadName;

    public ViaRoadInfo() {
        // Always throws a NullPointerException.
        throw null;
    }

    public ViaRoadInfo(Parcel in) {
        // Order matches writeToParcel: the int action comes before the name string.
        action = in.readInt();
        roadName = in.readString();
    }

    public static final Creator<ViaRoadInfo> CREATOR = new Creator<ViaRoadInfo>() {
        @Override
        public ViaRoadInfo createFromParcel(Parcel in) {
            return new ViaRoadInfo(in);
        }

        @Override
        public ViaRoadInfo[] newArray(int size) {
            return new ViaRoadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(roadName);
    }

    @Override
    public String toString() {
        return "ViaRoadInfo{" +
                "action=" + action +
                ", roadName='" + roadName + '\'' +
                '}';
    }
}
