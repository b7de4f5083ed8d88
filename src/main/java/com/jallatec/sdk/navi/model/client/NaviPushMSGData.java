/*
 * Holds only the NaviBaseModel base fields; CREATOR rebuilds it as this class when read from a
 * parcel.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Push message data of the navi service.
 */
public class NaviPushMSGData extends NaviBaseModel {
    public NaviPushMSGData() {
    }

    /**
     * Reads just the base fields, in their written order.
     */
    public NaviPushMSGData(Parcel in) {
        super(in);
    }

    public static final Creator<NaviPushMSGData> CREATOR = new Creator<NaviPushMSGData>() {
        @Override
        public NaviPushMSGData createFromParcel(Parcel source) {
            return new NaviPushMSGData(source);
        }

        @Override
        public NaviPushMSGData[] newArray(int size) {
            return new NaviPushMSGData[size];
        }
    };
}
