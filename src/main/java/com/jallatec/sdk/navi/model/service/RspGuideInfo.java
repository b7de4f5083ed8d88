/*
 * Parcelable navi model with no fields or protocol ID of its own. Both constructors defer to
 * NaviBaseModel, and CREATOR lets the binder layer rebuild an instance from a parcel through the
 * Parcel constructor.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Guide information of the navi service.
 */
public class RspGuideInfo extends NaviBaseModel {
    public RspGuideInfo() {
    }

    public RspGuideInfo(Parcel in) {
        super(in);
    }

    public static final Creator<RspGuideInfo> CREATOR = new Creator<RspGuideInfo>() {
        @Override
        public RspGuideInfo createFromParcel(Parcel source) {
            return new RspGuideInfo(source);
        }

        @Override
        public RspGuideInfo[] newArray(int size) {
            return new RspGuideInfo[size];
        }
    };
}
