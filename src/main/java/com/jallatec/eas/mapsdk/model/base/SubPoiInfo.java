/*
 * Child or entrance point attached to a MapPoiInfo through its entrancePoiList and subPoiInfoList.
 * It holds a name, id, distance, coordinate, address and point type, and parcels them in
 * declaration order. The coordinate and point type are written as nested Parcelables that record
 * their class name.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.PoiType;

public class SubPoiInfo implements Parcelable{
    //name
    public String name;
    //uid
    public String uid;
    //距离当前位置的距离
    public int distance;
    //latLng
    public LatLng latLng;
    //address
    public String address;
    //poi点类型
    public PoiType poiType;

    public SubPoiInfo() {
        // Always throws a NullPointerException.
        throw null;
    }

    public SubPoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        distance = in.readInt();
        // Nested values are read with their own classes' loaders so that LatLng and PoiType
        // resolve, and a null written by writeParcelable comes back as null.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readString();
        poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    public static final Creator<SubPoiInfo> CREATOR = new Creator<SubPoiInfo>() {
        @Override
        public SubPoiInfo createFromParcel(Parcel in) {
            return new SubPoiInfo(in);
        }

        @Override
        public SubPoiInfo[] newArray(int size) {
            return new SubPoiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeInt(distance);
        // The address sits between the two nested Parcelables, so the constructor must read
        // latLng, then address, then poiType.
        dest.writeParcelable(latLng, flags);
        dest.writeString(address);
        dest.writeParcelable(poiType, flags);
    }

    @Override
    public String toString() {
        return "SubPoiInfo{" +
                "name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", distance=" + distance +
                ", latLng=" + latLng +
                ", address='" + address + '\'' +
                ", poiType=" + poiType +
                '}';
    }
}
