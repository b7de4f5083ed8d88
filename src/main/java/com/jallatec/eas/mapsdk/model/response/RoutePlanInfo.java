/*
 * Carries a route plan through a Parcel after the base-class fields: start and end MapPoiInfo
 * values, a list of via points, a list of RouteInfo routes and the index of the current route.
 * Read and write order match: start, end, via list, route list, index.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.eas.mapsdk.model.base.RouteInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

public class RoutePlanInfo extends NaviBaseModel {
    public MapPoiInfo startPoi;
    public MapPoiInfo endPoi;
    public ArrayList<MapPoiInfo> viaPoiList = new ArrayList<>();
    public ArrayList<RouteInfo> routeInfoList = new ArrayList<>();
    /**
     * Nothing here checks this index against routeInfoList, so it passes through even when that
     * list is empty or shorter.
     */
    public int currentRouteIndex;

    public RoutePlanInfo() {
    }

    public RoutePlanInfo(Parcel in) {
        super(in);
        // Start and end go through readParcelable with the class loader, so either may be null.
        // The via and route lists use typed-list reads instead.
        this.startPoi = in.readParcelable(MapPoiInfo.class.getClassLoader());
        this.endPoi = in.readParcelable(MapPoiInfo.class.getClassLoader());
        this.viaPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        this.routeInfoList = in.createTypedArrayList(RouteInfo.CREATOR);
        this.currentRouteIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class along with its data, which the matching
        // readParcelable needs to rebuild it.
        dest.writeParcelable(startPoi, flags);
        dest.writeParcelable(this.endPoi, flags);
        dest.writeTypedList(this.viaPoiList);
        dest.writeTypedList(this.routeInfoList);
        dest.writeInt(this.currentRouteIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoutePlanInfo> CREATOR = new Creator<RoutePlanInfo>() {
        @Override
        public RoutePlanInfo createFromParcel(Parcel in) {
            return new RoutePlanInfo(in);
        }

        @Override
        public RoutePlanInfo[] newArray(int size) {
            return new RoutePlanInfo[size];
        }
    };

    @Override
    public String toString() {
        return "RoutePlanInfo{" +
                "startPoi=" + startPoi +
                ", endPoi=" + endPoi +
                ", viaPoiList=" + viaPoiList +
                ", routeInfoList=" + routeInfoList +
                ", currentRouteIndex=" + currentRouteIndex +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
