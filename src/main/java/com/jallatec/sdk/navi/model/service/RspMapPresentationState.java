/*
 * Reports whether the map is starting to load, has finished loading or is in an unknown state, as
 * an int carried with the shared navigation base data. MapPresentState is a source-only marker
 * annotation on the field and setter that points readers to the three state constants. The object
 * is copied either by clone or through a Parcel.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图展示状态
 */
public class RspMapPresentationState extends NaviBaseModel {

    /**
     * 开始加载地图
     */
    public static final int MAP_PRESENT_STATE_START = 1;

    /**
     * 结束加载地图
     */
    public static final int MAP_PRESENT_STATE_END = 0;

    /**
     * 未知状态
     */
    public static final int MAP_PRESENT_STATE_UNKNOWN = -1;


    /**
     * Retained only in source, so it has no effect at run time and does not itself restrict which
     * ints are accepted.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapPresentState {
    }

    /**
     * Defaults to 0, which equals MAP_PRESENT_STATE_END, until setMapPresentState is called.
     */
    @MapPresentState
    private int mapPresentState;

    public int getMapPresentState() {
        return mapPresentState;
    }

    public void setMapPresentState(@MapPresentState int mapPresentState) {
        this.mapPresentState = mapPresentState;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RspNaviStatus{");
        sb.append("mapPresentState=").append(mapPresentState);
        sb.append("{base=").append(super.toString()).append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Sets no protocol ID and copies no base info, so base fields stay as NaviBaseModel's default
     * constructor leaves them.
     */
    public RspMapPresentationState() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mapPresentState);
    }

    public RspMapPresentationState(Parcel in) {
        super(in);
        this.mapPresentState = in.readInt();
    }

    @Override
    public RspMapPresentationState clone() {
        // No extra copying follows, because the only field added here is an int.
        RspMapPresentationState state  = (RspMapPresentationState) super.clone();
        return state;
    }

    public static final Parcelable.Creator<RspMapPresentationState> CREATOR = new Parcelable.Creator<RspMapPresentationState>() {
        @Override
        public RspMapPresentationState createFromParcel(Parcel source) {
            return new RspMapPresentationState(source);
        }

        @Override
        public RspMapPresentationState[] newArray(int size) {
            return new RspMapPresentationState[size];
        }
    };
}
