/*
 * Describes the guide point ahead, as a Parcelable: its exit and entry positions and whether it
 * starts or ends guidance. The two positions are written as nested parcelables after the base
 * data, with the type code last, and the Parcel constructor reads them in that order.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 前方引导点信息
 */
public class GuidePointInfo extends NaviBaseModel {
    /**
     * 退出点的位置
     */
    public LatLng exitLatLng;
    /**
     * 进入点的位置
     */
    public LatLng entryLatLng;
    /**
     * 引导点的类型(  1：开始引导点，2：结束引导点)
     */
    public int pointType;


    @Override
    public String toString() {
        // Unlike the sibling models, this text leaves out the base model's toString, so base
        // fields do not appear in logs.
        return "GuidePointInfo{" +
                "exitLatLng='" + exitLatLng + '\'' +
                ", entryLatLng='" + entryLatLng +
                ", pointType='" + pointType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.exitLatLng, flags);
        dest.writeParcelable(this.entryLatLng, flags);
        dest.writeInt(this.pointType);
    }

    public GuidePointInfo() {
    }

    public GuidePointInfo(Parcel in) {
        super(in);
        // Either position may be null; writeParcelable stores a null marker and readParcelable
        // returns null for it.
        this.exitLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.entryLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.pointType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GuidePointInfo> CREATOR = new Parcelable.Creator<GuidePointInfo>() {
        @Override
        public GuidePointInfo createFromParcel(Parcel source) {
            return new GuidePointInfo(source);
        }

        @Override
        public GuidePointInfo[] newArray(int size) {
            return new GuidePointInfo[size];
        }
    };
}
