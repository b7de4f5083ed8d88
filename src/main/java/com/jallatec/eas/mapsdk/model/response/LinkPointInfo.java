/*
 * Bundles a route index, a list of MapPoiInfo points and a long list identifier for transfer
 * through a Parcel, after the base-class fields. Reading and writing use the same order: base
 * data, int index, typed point list, long id.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

public class LinkPointInfo extends NaviBaseModel {
    public int currentRouteIndex;
    public ArrayList<MapPoiInfo> linePointList = new ArrayList<>();
    public long linePointListId;

    public LinkPointInfo() {
    }

    public LinkPointInfo(Parcel in) {
        super(in);
        this.currentRouteIndex = in.readInt();
        // If the other side wrote a null list, it arrives as null and replaces the empty default.
        this.linePointList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        this.linePointListId = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkPointInfo> CREATOR = new Creator<LinkPointInfo>() {
        @Override
        public LinkPointInfo createFromParcel(Parcel in) {
            return new LinkPointInfo(in);
        }

        @Override
        public LinkPointInfo[] newArray(int size) {
            return new LinkPointInfo[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.currentRouteIndex);
        dest.writeTypedList(this.linePointList);
        dest.writeLong(this.linePointListId);
    }

    @Override
    public String toString() {
        // Prints only the list size, not its points, and calls size() directly, so linePointList
        // must be non-null here.
        return "LinkPointInfo{" +
                ", currentRouteIndex=" + currentRouteIndex +
                ", linePointList size=" + linePointList.size() +
                ", linePointListId=" + linePointListId +
                '}';
    }
}
