/*
 * Parcelable route-plan result with no state beyond NaviBaseModel. A new instance sets no protocol
 * ID, and CREATOR rebuilds one from a parcel through the base constructor, so readParcelable can
 * resolve it by class name.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Route plan result of the navi service.
 */
public class RspRoutePlanResult extends NaviBaseModel {
    public RspRoutePlanResult() {
    }

    public RspRoutePlanResult(Parcel in) {
        super(in);
    }

    public static final Creator<RspRoutePlanResult> CREATOR = new Creator<RspRoutePlanResult>() {
        @Override
        public RspRoutePlanResult createFromParcel(Parcel source) {
            return new RspRoutePlanResult(source);
        }

        @Override
        public RspRoutePlanResult[] newArray(int size) {
            return new RspRoutePlanResult[size];
        }
    };
}
