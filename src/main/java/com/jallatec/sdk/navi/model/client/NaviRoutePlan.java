/*
 * Carries a destination PoiInfo and an int action after the base fields, and the public
 * constructor sets protocol id 3401. The destination is fixed at construction, and the action
 * stays 0 until set.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;

/**
 * Route plan or navigation request to a destination (NAVI_OP_ROUTE_PLAN).
 */
public class NaviRoutePlan extends NaviBaseModel {
    private PoiInfo dest;
    private int action;

    public NaviRoutePlan(PoiInfo dest) {
        setProtocolID(3401);
        this.dest = dest;
    }

    public NaviRoutePlan(Parcel in) {
        super(in);
        // A destination written as null by writeParcelable comes back as null.
        dest = in.readParcelable(PoiInfo.class.getClassLoader());
        action = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The parameter named dest hides the field, so this.dest is needed to write the PoiInfo
        // rather than the Parcel.
        dest.writeParcelable(this.dest, flags);
        dest.writeInt(action);
    }

    public PoiInfo getDest() {
        return dest;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public static final Creator<NaviRoutePlan> CREATOR = new Creator<NaviRoutePlan>() {
        @Override
        public NaviRoutePlan createFromParcel(Parcel source) {
            return new NaviRoutePlan(source);
        }

        @Override
        public NaviRoutePlan[] newArray(int size) {
            return new NaviRoutePlan[size];
        }
    };
}
