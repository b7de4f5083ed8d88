/*
 * Carries only the NaviBaseModel base fields; its parcel constructor and CREATOR let the receiver
 * rebuild it as this exact class.
 */
package com.jallatec.sdk.navi.model;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Registration request of a DIM display client (registerDisplayClient).
 */
public class DisplayClientInfo extends NaviBaseModel {
    public DisplayClientInfo() {
    }

    /**
     * Delegates entirely to the base constructor, so the parcel must hold just the base fields, in
     * their written order.
     */
    public DisplayClientInfo(Parcel in) {
        super(in);
    }

    public static final Creator<DisplayClientInfo> CREATOR = new Creator<DisplayClientInfo>() {
        @Override
        public DisplayClientInfo createFromParcel(Parcel source) {
            return new DisplayClientInfo(source);
        }

        @Override
        public DisplayClientInfo[] newArray(int size) {
            return new DisplayClientInfo[size];
        }
    };
}
