/*
 * Parcelable navi notification model. A freshly built instance is stamped with protocol ID 1015,
 * while one rebuilt by CREATOR from a parcel gets only what the NaviBaseModel Parcel constructor
 * reads back.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Highway exit notification of the navi service (NAVI_NTF_HIGH_WAY_EXITINFO).
 */
public class RspHighwayExitInfo extends NaviBaseModel {
    public RspHighwayExitInfo() {
        setProtocolID(1015);
    }

    public RspHighwayExitInfo(Parcel in) {
        super(in);
    }

    public static final Creator<RspHighwayExitInfo> CREATOR = new Creator<RspHighwayExitInfo>() {
        @Override
        public RspHighwayExitInfo createFromParcel(Parcel source) {
            return new RspHighwayExitInfo(source);
        }

        @Override
        public RspHighwayExitInfo[] newArray(int size) {
            return new RspHighwayExitInfo[size];
        }
    };
}
