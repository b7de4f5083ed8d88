/*
 * Summary of one computed route: a tag string, strategy code, total time, total length,
 * traffic-light count and a list of traffic segments along it. Parcelling writes the scalars in
 * declaration order, then the segment list via writeTypedList, with each element using
 * TrafficSegInfo's layout. Any change to TrafficSegInfo's fields therefore also changes this
 * record's parcel form.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 描述：路线信息
 */
public class RouteInfo implements Parcelable {
    //路线id
    public String routeTag;
    //路线策略
    public int routeStrategy;
    //路线总耗时
    public int routeTime;
    //路线总长度
    public int routeDistance;
    //红绿灯个数
    public int trafficLights;
    //该路线的路况信息集合
    public ArrayList<TrafficSegInfo> trafficSegInfoList = new ArrayList<>();

    public RouteInfo() {
        // Always throws a NullPointerException.
        throw null;
    }

    public RouteInfo(Parcel in) {
        routeTag = in.readString();
        routeStrategy = in.readInt();
        routeTime = in.readInt();
        routeDistance = in.readInt();
        trafficLights = in.readInt();
        // Rebuilds each segment through TrafficSegInfo.CREATOR. A null list on the writing side
        // arrives here as null, not empty, and replaces the initial empty list.
        trafficSegInfoList = in.createTypedArrayList(TrafficSegInfo.CREATOR);
    }

    public static final Creator<RouteInfo> CREATOR = new Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel in) {
            return new RouteInfo(in);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeTag);
        dest.writeInt(routeStrategy);
        dest.writeInt(routeTime);
        dest.writeInt(routeDistance);
        dest.writeInt(trafficLights);
        // Must stay last to match the parcel constructor, which reads the list after
        // trafficLights.
        dest.writeTypedList(trafficSegInfoList);
    }

    @Override
    public String toString() {
        return "RouteInfo{" +
                "routeTag='" + routeTag + '\'' +
                ", routeStrategy=" + routeStrategy +
                ", routeTime=" + routeTime +
                ", routeDistance=" + routeDistance +
                ", trafficLights=" + trafficLights +
                ", trafficSegInfoList=" + trafficSegInfoList +
                '}';
    }
}
