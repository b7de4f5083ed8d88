/*
 * Sets protocol id 3900 when built directly and carries only the base fields. A parcel-built
 * instance takes its id from the parcel.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Speed limit information sent to the navi service (SPEED_LIMIT_INFO).
 */
public class SpeedLimitInfo extends NaviBaseModel {
    public SpeedLimitInfo() {
        setProtocolID(3900);
    }

    public SpeedLimitInfo(Parcel in) {
        super(in);
    }

    public static final Creator<SpeedLimitInfo> CREATOR = new Creator<SpeedLimitInfo>() {
        @Override
        public SpeedLimitInfo createFromParcel(Parcel source) {
            return new SpeedLimitInfo(source);
        }

        @Override
        public SpeedLimitInfo[] newArray(int size) {
            return new SpeedLimitInfo[size];
        }
    };
}
