/*
 * Carries a last-mile navigation callback: a point location with a name and an address, on top of
 * the shared navigation base data. Callers build it with one of the mapType constructors and fill
 * it with the chained setters. It then crosses process boundaries as a Parcelable, where
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 最后一公里回调信息
 */
public class RspLastMileNaviModel extends NaviBaseModel {
    private LatLng latLng;
    private String name;
    private String address;

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    /**
     * Each setter returns this, so calls can be chained, e.g. new
     * RspLastMileNaviModel(type).setName(n).setAddress(a).
     */
    public RspLastMileNaviModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public RspLastMileNaviModel setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public RspLastMileNaviModel setName(String name) {
        this.name = name;
        return this;
    }

    public RspLastMileNaviModel(int mapType) {
        this(mapType, null);
    }

    /**
     * The map vendor is set after the base info is copied, so mapType wins over any vendor carried
     * by baseMode. Protocol ID 6049 is assigned only when baseMode is null; otherwise whatever
     * copyBaseInfo brought over is left as it is.
     */
    public RspLastMileNaviModel(int mapType, NaviBaseModel baseMode) {
        copyBaseInfo(baseMode);
        setMapVendor(mapType);
        if (baseMode == null) {
            setProtocolID(6049);
        }

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RspLastMileNaviModel{");
        sb.append("latLng=").append(latLng);
        sb.append(", name=").append(name);
        sb.append(", address=").append(address);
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
        // Base fields go first, then latLng, name and address. The Parcel constructor reads in
        // exactly this order, so reordering either side shifts every later field.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.name);
        dest.writeString(this.address);
    }

    public RspLastMileNaviModel(Parcel in) {
        super(in);
        // LatLng's class loader is passed so the nested Parcelable can be resolved; the result is
        // null if null was written.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.name = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<RspLastMileNaviModel> CREATOR = new Parcelable.Creator<RspLastMileNaviModel>() {
        @Override
        public RspLastMileNaviModel createFromParcel(Parcel source) {
            return new RspLastMileNaviModel(source);
        }

        @Override
        public RspLastMileNaviModel[] newArray(int size) {
            return new RspLastMileNaviModel[size];
        }
    };
}
