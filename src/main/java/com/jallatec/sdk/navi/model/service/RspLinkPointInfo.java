/*
 * Holds a batch of route points to draw ahead, with the index of the current route segment point
 * and a numeric ID for the batch, sent as protocol 1021 over the shared navigation base data.
 * Instances are filled through plain setters and moved between processes by Parcel, where the
 * write order in writeToParcel must match the read order in the Parcel constructor.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 车道点信息
 */
public class RspLinkPointInfo extends NaviBaseModel {

    /***
     * 当前车道段点的下标
     */
    private int currentRouteIndex;
    /***
     * 提前绘制的点序列
     */
    private List<MapPoiInfo> linePointList = new ArrayList<>();
    private long linePointListId;

    /**
     * A fresh NaviBaseModel is passed so the no-argument form goes through the same copy-then-tag
     * path as the other constructor.
     */
    public RspLinkPointInfo() {
        this(new NaviBaseModel());
    }

    public RspLinkPointInfo(NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
        // This runs after copyBaseInfo, so the protocol ID ends up as 1021 whatever the copied
        // base held.
        setProtocolID(1021);
    }

    public int getCurrentRouteIndex() {
        return currentRouteIndex;
    }

    public List<MapPoiInfo> getLinePointList() {
        return linePointList;
    }

    public long getLinePointListId() {
        return linePointListId;
    }

    public void setCurrentRouteIndex(int currentRouteIndex) {
        this.currentRouteIndex = currentRouteIndex;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here too.
     */
    public void setLinePointList(List<MapPoiInfo> linePointList) {
        this.linePointList = linePointList;
    }

    public void setLinePointListId(long linePointListId) {
        this.linePointListId = linePointListId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RspLinkPointInfo{");
        sb.append(", currentRouteIndex=").append(currentRouteIndex);
        sb.append(", linePointList size=").append(linePointList.size());
        sb.append(", linePointListId=").append(linePointListId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.currentRouteIndex);
        // Written as a typed list and read back through MapPoiInfo.CREATOR via
        // createTypedArrayList. That call builds a new ArrayList on the receiving side rather than
        // reusing the sender's list.
        dest.writeTypedList(this.linePointList);
        dest.writeLong(this.linePointListId);
    }

    public RspLinkPointInfo(Parcel in) {
        super(in);
        this.currentRouteIndex = in.readInt();
        this.linePointList = in.createTypedArrayList(MapPoiInfo.CREATOR);
        this.linePointListId = in.readLong();
    }

    public static final Parcelable.Creator<RspLinkPointInfo> CREATOR = new Parcelable.Creator<RspLinkPointInfo>() {
        @Override
        public RspLinkPointInfo createFromParcel(Parcel source) {
            return new RspLinkPointInfo(source);
        }

        @Override
        public RspLinkPointInfo[] newArray(int size) {
            return new RspLinkPointInfo[size];
        }
    };
}
