/*
 * Bundles a route-planning request: an action code, a strategy code, start and end POIs, and lists
 * of via POIs and via roads. writeToParcel emits the base fields, the two ints, the two POIs as
 * nested Parcelables and the two lists as typed lists. The Parcel constructor reads the same six
 * items back in that order. Typed lists carry no class names, so the reader must pass the matching
 * CREATOR for each element type.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.eas.mapsdk.model.base.ViaRoadInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

public class RoutePlanRequest extends NaviBaseModel {

    public RoutePlanRequest(Parcel in) {
        super(in);
        action = in.readInt();
        routePlanStrategy = in.readInt();
        // Each POI is written with its class name, so MapPoiInfo's class loader is needed to
        // resolve it; a null start or end POI survives as null.
        startPoiInfo = in.readParcelable(MapPoiInfo.class.getClassLoader());
        endPoiInfo = in.readParcelable(MapPoiInfo.class.getClassLoader());
        // Replaces the empty list from the field initializer; a list written as null comes back as
        // null here, not empty.
        viaPoiInfoList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        viaRoadInfoList = in.createTypedArrayList(ViaRoadInfo.CREATOR);
    }

    public static final Parcelable.Creator<RoutePlanRequest> CREATOR = new Parcelable.Creator<RoutePlanRequest>() {
        @Override
        public RoutePlanRequest createFromParcel(Parcel in) {
            return new RoutePlanRequest(in);
        }

        @Override
        public RoutePlanRequest[] newArray(int size) {
            return new RoutePlanRequest[size];
        }
    };

    /**
     * Both ints are codes with no meaning or check here; they are copied unchanged.
     */
    public int action;
    public int routePlanStrategy;
    /**
     * 起始点POI信息
     */
    public MapPoiInfo startPoiInfo;
    /**
     * 目的点POI信息
     */
    public MapPoiInfo endPoiInfo;
    /**
     * 途经点POI列表
     */
    public ArrayList<MapPoiInfo> viaPoiInfoList = new ArrayList<>();
    /**
     * 途经道路信息列表
     */
    public ArrayList<ViaRoadInfo> viaRoadInfoList = new ArrayList<>();

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RoutePlanRequest{");
        sb.append("action=").append(action);
        sb.append(", routePlanStrategy=").append(routePlanStrategy);
        sb.append(", startPoiInfo=").append(startPoiInfo);
        sb.append(", endPoiInfo=").append(endPoiInfo);
        // Lists print through ArrayList.toString, so two via POIs appear as [a, b], each shown by
        // its own toString.
        sb.append(", viaPoiInfoList=").append(viaPoiInfoList);
        sb.append(", viaRoadInfoList=").append(viaRoadInfoList);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    public RoutePlanRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(action);
        dest.writeInt(routePlanStrategy);
        dest.writeParcelable(startPoiInfo, flags);
        dest.writeParcelable(endPoiInfo, flags);
        // Writes a count and then each element with a presence marker, so null elements stay null
        // after reading.
        dest.writeTypedList(viaPoiInfoList);
        dest.writeTypedList(viaRoadInfoList);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
