/*
 * Reports a map-matched position: the matched coordinate, the heading there and the index of that
 * point in a planned line's point sequence. It is tagged as protocol 1022 on top of the shared
 * navigation base data. It is filled through setters and crosses process boundaries as a
 * Parcelable whose write and read sequences mirror each other.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 *
 * @description 匹配位置信息
 */
public class RspLocMatchInfo extends NaviBaseModel {
    /**
     * 匹配点位置
     */
    private LatLng latLng;
    /**
     * 当前位置航向（角）
     */
    private float course;
    /**
     * 当前点位于规划线点序列中的索引
     */
    private int pointIndex;
    private long linePointListId;

    /**
     * Delegates with a new NaviBaseModel, so both constructors copy base info first and then tag
     * the object with protocol 1022, with the tag always applied last.
     */
    public RspLocMatchInfo() {
        this(new NaviBaseModel());
    }

    public RspLocMatchInfo(NaviBaseModel naviBaseModel) {
        copyBaseInfo(naviBaseModel);
        setProtocolID(1022);
    }

    public float getCourse() {
        return course;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public long getLinePointListId() {
        return linePointListId;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLinePointListId(long linePointListId) {
        this.linePointListId = linePointListId;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RspLocMatchInfo{");
        sb.append("latLng='").append(latLng).append('\'');
        sb.append(", course='").append(course);
        sb.append(", pointIndex='").append(pointIndex);
        sb.append(", linePointListId='").append(linePointListId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is base, latLng, course, pointIndex, linePointListId. The Parcel constructor
        // reads float, int and long in the same sequence; a mismatch would put raw values into the
        // wrong fields rather than fail.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.latLng, flags);
        dest.writeFloat(this.course);
        dest.writeInt(this.pointIndex);
        dest.writeLong(this.linePointListId);
    }

    public RspLocMatchInfo(Parcel in) {
        super(in);
        // LatLng's own class loader is passed so the nested Parcelable can be resolved; the value
        // is null when null was written.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.course = in.readFloat();
        this.pointIndex = in.readInt();
        this.linePointListId = in.readLong();
    }

    public static final Parcelable.Creator<RspLocMatchInfo> CREATOR = new Parcelable.Creator<RspLocMatchInfo>() {
        @Override
        public RspLocMatchInfo createFromParcel(Parcel source) {
            return new RspLocMatchInfo(source);
        }

        @Override
        public RspLocMatchInfo[] newArray(int size) {
            return new RspLocMatchInfo[size];
        }
    };
}
