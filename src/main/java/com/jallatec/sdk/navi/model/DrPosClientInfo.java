/*
 * Holds nothing beyond the NaviBaseModel base fields; CREATOR rebuilds it as this class from a
 * parcel.
 */
package com.jallatec.sdk.navi.model;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Registration request of a dead-reckoning position client (registerDrPosClient).
 */
public class DrPosClientInfo extends NaviBaseModel {
    public DrPosClientInfo() {
    }

    /**
     * Reads only the base fields, in the order NaviBaseModel.writeToParcel wrote them.
     */
    public DrPosClientInfo(Parcel in) {
        super(in);
    }

    public static final Creator<DrPosClientInfo> CREATOR = new Creator<DrPosClientInfo>() {
        @Override
        public DrPosClientInfo createFromParcel(Parcel source) {
            return new DrPosClientInfo(source);
        }

        @Override
        public DrPosClientInfo[] newArray(int size) {
            return new DrPosClientInfo[size];
        }
    };
}
