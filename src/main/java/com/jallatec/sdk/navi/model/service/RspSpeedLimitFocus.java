/*
 * Parcelable navi model. The no-argument constructor stamps protocol ID 3901. The Parcel
 * constructor sets no ID itself, so an instance rebuilt through CREATOR carries only what
 * super(in) restores from the parcel.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Speed-limit focus request (RSP_SPEED_LIMIT_FOCUS).
 */
public class RspSpeedLimitFocus extends NaviBaseModel {
    public RspSpeedLimitFocus() {
        setProtocolID(3901);
    }

    public RspSpeedLimitFocus(Parcel in) {
        super(in);
    }

    public static final Creator<RspSpeedLimitFocus> CREATOR = new Creator<RspSpeedLimitFocus>() {
        @Override
        public RspSpeedLimitFocus createFromParcel(Parcel source) {
            return new RspSpeedLimitFocus(source);
        }

        @Override
        public RspSpeedLimitFocus[] newArray(int size) {
            return new RspSpeedLimitFocus[size];
        }
    };
}
