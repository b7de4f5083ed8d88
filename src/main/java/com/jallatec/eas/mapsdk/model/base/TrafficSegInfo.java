/*
 * Traffic condition for one stretch of a route, used as the element type of
 * RouteInfo.trafficSegInfoList. It holds a congestion level, distance, time, index and a double
 * giving its share of the route. It parcels as four ints followed by one double, and the parcel
 * constructor reads the same sequence back.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：路况信息类
 */
public class TrafficSegInfo implements Parcelable {

    //路况等级
    public int trafficLevel;
    //距离
    public int trafficDistance;
    //耗时
    public int trafficTime;
    //index
    public int index;
    //路线百分比
    public double inPercent;

    public TrafficSegInfo() {
    }

    public TrafficSegInfo(Parcel in) {
        trafficLevel = in.readInt();
        trafficDistance = in.readInt();
        trafficTime = in.readInt();
        index = in.readInt();
        // The double is last on both sides. Reading it with readInt, or before the ints, would
        // desynchronise every later element of the enclosing typed list.
        inPercent = in.readDouble();
    }

    public static final Creator<TrafficSegInfo> CREATOR = new Creator<TrafficSegInfo>() {
        @Override
        public TrafficSegInfo createFromParcel(Parcel in) {
            return new TrafficSegInfo(in);
        }

        @Override
        public TrafficSegInfo[] newArray(int size) {
            return new TrafficSegInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trafficLevel);
        dest.writeInt(trafficDistance);
        dest.writeInt(trafficTime);
        dest.writeInt(index);
        dest.writeDouble(inPercent);
    }

    @Override
    public String toString() {
        return "TrafficSegInfo{" +
                "trafficLevel=" + trafficLevel +
                ", trafficDistance=" + trafficDistance +
                ", trafficTime=" + trafficTime +
                ", index=" + index +
                ", inPercent=" + inPercent +
                '}';
    }
}
