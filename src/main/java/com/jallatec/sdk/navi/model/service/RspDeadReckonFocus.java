/*
 * Parcelable navi model. The no-argument constructor stamps protocol ID 3903. The Parcel
 * constructor sets no ID itself, so an instance rebuilt through CREATOR carries only what
 * super(in) restores from the parcel.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Dead-reckoning focus request (RSP_DEAD_RECKON_FOCUS).
 */
public class RspDeadReckonFocus extends NaviBaseModel {
    public RspDeadReckonFocus() {
        setProtocolID(3903);
    }

    public RspDeadReckonFocus(Parcel in) {
        super(in);
    }

    public static final Creator<RspDeadReckonFocus> CREATOR = new Creator<RspDeadReckonFocus>() {
        @Override
        public RspDeadReckonFocus createFromParcel(Parcel source) {
            return new RspDeadReckonFocus(source);
        }

        @Override
        public RspDeadReckonFocus[] newArray(int size) {
            return new RspDeadReckonFocus[size];
        }
    };
}
