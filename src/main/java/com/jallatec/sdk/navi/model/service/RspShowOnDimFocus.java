/*
 * Parcelable navi model. The no-argument constructor stamps protocol ID 3902. The Parcel
 * constructor sets no ID itself, so an instance rebuilt through CREATOR carries only what
 * super(in) restores from the parcel.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Show-on-DIM focus request (RSP_SHOW_ON_DIM_FOCUS).
 */
public class RspShowOnDimFocus extends NaviBaseModel {
    public RspShowOnDimFocus() {
        setProtocolID(3902);
    }

    public RspShowOnDimFocus(Parcel in) {
        super(in);
    }

    public static final Creator<RspShowOnDimFocus> CREATOR = new Creator<RspShowOnDimFocus>() {
        @Override
        public RspShowOnDimFocus createFromParcel(Parcel source) {
            return new RspShowOnDimFocus(source);
        }

        @Override
        public RspShowOnDimFocus[] newArray(int size) {
            return new RspShowOnDimFocus[size];
        }
    };
}
