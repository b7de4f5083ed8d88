/*
 * Carries one PoiInfo as a navigation response on top of the NaviBaseModel fields and moves it
 * through Android Parcels. The non-Parcel constructors copy base fields and stamp protocol ID
 * 1017. The Parcel constructor and writeToParcel must use the same order: base fields first, then
 * the PoiInfo.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;

public class RspViaWayPoint extends NaviBaseModel {
    public static final Parcelable.Creator<RspViaWayPoint> CREATOR = new Parcelable.Creator<RspViaWayPoint>() {
        public RspViaWayPoint createFromParcel(Parcel source) {
            return new RspViaWayPoint(source);
        }

        public RspViaWayPoint[] newArray(int size) {
            return new RspViaWayPoint[size];
        }
    };

    private PoiInfo poiInfo;

    public RspViaWayPoint(){
        // Delegating with a fresh base model means a default instance still gets the protocol ID.
        this(new NaviBaseModel());
    }

    public RspViaWayPoint(NaviBaseModel baseModel){
        copyBaseInfo(baseModel);
        setProtocolID(1017);
    }

    public RspViaWayPoint(Parcel in) {
        super(in);
        // A null PoiInfo written by writeParcelable comes back as null here.
        this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    /**
     * Returns this so setters can be chained.
     */
    public RspViaWayPoint setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
        return this;
    }

    @Override
    public String toString() {
        return "RspViaWayPoint{" + "poiInfo='" + poiInfo + '\'' + "{base=" + super.toString() + "}; " + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the base fields to match the read order in the Parcel constructor.
        dest.writeParcelable(this.poiInfo, flags);
    }
}
