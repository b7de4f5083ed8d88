/*
 * Wraps a navigation status snapshot, a NaviStatusWithPSD object, together with the raw map
 * navigation status. The raw status is kept not in a field but in the base model's extra Bundle
 * under one key. Its getter and setter read or create that Bundle on demand, while clone and
 * parceling carry the snapshot along with the base data.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 导航时获取状态回调
 */
public class RspNaviStatusWithPSD extends NaviBaseModel {

    private NaviStatusWithPSD naviStatus;

    private static final String KEY_INT_NAVISTATUS_ORG = "INT_NAVISTATUS_ORG";

    /**
     * 获取原生的地图导航状态
     *
     * @return 原生的地图导航状态
     */
    public int getNaviStatusOriginal() {
        // Returns -1 both when there is no extra Bundle and when the key is absent, so callers
        // cannot tell those cases apart from a stored -1.
        if (getExtraData() == null)
            return -1;
        return getExtraData().getInt(KEY_INT_NAVISTATUS_ORG, -1);
    }

    /**
     * 设置原生的地图导航状态
     *
     * @param navistatusOriginal 原生的地图导航状态
     */
    public RspNaviStatusWithPSD setNaviStatusOriginal(int navistatusOriginal) {
        // Creates the Bundle on first use; other entries already in an existing Bundle are kept,
        // and only this key is overwritten.
        if (getExtraData() == null)
            setExtraData(new Bundle());

        getExtraData().putInt(KEY_INT_NAVISTATUS_ORG, navistatusOriginal);
        return this;
    }

    /**
     * Copies base info but sets no protocol ID of its own.
     */
    public RspNaviStatusWithPSD(NaviBaseModel baseModel) {
        copyBaseInfo(baseModel);
    }

    public NaviStatusWithPSD getNaviStatus() {
        return naviStatus;
    }

    public void setNaviStatus(NaviStatusWithPSD naviStatus) {
        this.naviStatus = naviStatus;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RspNaviStatusWithPSD{");
        sb.append("naviStatusWithPSD=").append(naviStatus);
        sb.append("{base=").append(super.toString()).append("}; ");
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
        dest.writeParcelable(this.naviStatus, flags);
    }

    public RspNaviStatusWithPSD(Parcel in) {
        super(in);
        this.naviStatus = in.readParcelable(NaviStatusWithPSD.class.getClassLoader());
    }

    @Override
    public RspNaviStatusWithPSD clone() {
        RspNaviStatusWithPSD status = (RspNaviStatusWithPSD) super.clone();
        // The nested status is cloned too, so changing the copy's naviStatus leaves the original
        // untouched; a null status stays null in the copy.
        if (naviStatus != null)
            status.naviStatus = this.naviStatus.clone();

        return status;
    }

    public static final Parcelable.Creator<RspNaviStatusWithPSD> CREATOR = new Parcelable.Creator<RspNaviStatusWithPSD>() {
        @Override
        public RspNaviStatusWithPSD createFromParcel(Parcel source) {
            return new RspNaviStatusWithPSD(source);
        }

        @Override
        public RspNaviStatusWithPSD[] newArray(int size) {
            return new RspNaviStatusWithPSD[size];
        }
    };
}
