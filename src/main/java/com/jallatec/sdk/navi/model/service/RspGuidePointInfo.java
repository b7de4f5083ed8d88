/*
 * Carries a guide point's entry and exit coordinates and an integer point type as a protocol 1016
 * response that can be parceled. writeToParcel writes the base part first, then exit, entry and
 * type. The Parcel constructor reads them back in that same order, and CREATOR sends unmarshalling
 * to it.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Guidance points of interest response <br>
 * 引导点兴趣点信息回复<br>
 * Protocol ID：1016<br>
 * 协议ID：1016<br>
 */
public class RspGuidePointInfo extends NaviBaseModel {

    private LatLng exitLatLng;
    private LatLng entryLatLng;
    private int pointType;

    /**
     * Delegates so that a fresh object also gets protocol ID 1016 from the copying constructor.
     */
    public RspGuidePointInfo() {
        this(new NaviBaseModel());
    }

    public LatLng getEntryLatLng() {
        return entryLatLng;
    }

    public LatLng getExitLatLng() {
        return exitLatLng;
    }

    public int getPointType() {
        return pointType;
    }

    /**
     * Returns this so setters can be chained, as in new
     * RspGuidePointInfo().setPointType(2).setEntryLatLng(p).
     */
    public RspGuidePointInfo setEntryLatLng(LatLng entryLatLng) {
        this.entryLatLng = entryLatLng;
        return this;
    }

    public RspGuidePointInfo setExitLatLng(LatLng exitLatLng) {
        this.exitLatLng = exitLatLng;
        return this;
    }

    public RspGuidePointInfo setPointType(int pointType) {
        this.pointType = pointType;
        return this;
    }

    @Override
    public String toString() {
        return "RspGuidePointInfo{" +
                "exitLatLng='" + exitLatLng + '\'' +
                ", entryLatLng='" + entryLatLng + '\'' +
                ", pointType='" + pointType + '\'' +
                "{base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part must come first because the Parcel constructor calls super(in) before
        // reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(exitLatLng, flags);
        dest.writeParcelable(entryLatLng, flags);
        dest.writeInt(pointType);
    }

    /**
     * Sets 1016 after copying, so this ID holds even if the copy changed the protocol ID.
     */
    public RspGuidePointInfo(NaviBaseModel baseParcelable) {
        copyBaseInfo(baseParcelable);
        setProtocolID(1016);
    }

    public RspGuidePointInfo(Parcel in) {
        super(in);
        // Reads exit before entry to mirror writeToParcel; reordering only one side would swap the
        // two points.
        exitLatLng = in.readParcelable(LatLng.class.getClassLoader());
        entryLatLng = in.readParcelable(LatLng.class.getClassLoader());
        pointType = in.readInt();
    }

    public static final Parcelable.Creator<RspGuidePointInfo> CREATOR = new Parcelable.Creator<RspGuidePointInfo>() {
        @Override
        public RspGuidePointInfo createFromParcel(Parcel source) {
            return new RspGuidePointInfo(source);
        }

        @Override
        public RspGuidePointInfo[] newArray(int size) {
            return new RspGuidePointInfo[size];
        }
    };
}
