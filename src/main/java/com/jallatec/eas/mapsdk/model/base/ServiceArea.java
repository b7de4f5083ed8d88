/*
 * Service area ahead on the route: a location type code, the distance to it, and its name. It
 * parcels as two ints followed by one string, in declaration order, and the parcel constructor
 * reads them back in that order. Reading the string before the ints would misalign the parcel.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：服务区
 */
public class ServiceArea implements Parcelable {

    /**
     * 位置类型
     */
    public int serviceAreaType;
    /**
     * 相隔距离
     */
    public int serviceAreaDistance;
    /**
     * 服务区名称
     */
    public String serviceAreaName;

    public ServiceArea() {
        // Always throws a NullPointerException.
        throw null;
    }

    public ServiceArea(Parcel in) {
        serviceAreaType = in.readInt();
        serviceAreaDistance = in.readInt();
        serviceAreaName = in.readString();
    }

    public static final Creator<ServiceArea> CREATOR = new Creator<ServiceArea>() {
        @Override
        public ServiceArea createFromParcel(Parcel in) {
            return new ServiceArea(in);
        }

        @Override
        public ServiceArea[] newArray(int size) {
            return new ServiceArea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type comes before distance. Both are ints, so swapping them here without also swapping
        // the constructor would exchange the values silently.
        dest.writeInt(serviceAreaType);
        dest.writeInt(serviceAreaDistance);
        dest.writeString(serviceAreaName);
    }

    @Override
    public String toString() {
        return "ServiceArea{" +
                "serviceAreaType=" + serviceAreaType +
                ", serviceAreaDistance=" + serviceAreaDistance +
                ", serviceAreaName='" + serviceAreaName + '\'' +
                '}';
    }
}
