/*
 * Parcelable navi result model that adds nothing to NaviBaseModel. The no-argument constructor
 * sets no protocol ID, and CREATOR rebuilds instances from a parcel by handing it to the base
 * Parcel constructor.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * POI search result of the navi service.
 */
public class RspPoiResult extends NaviBaseModel {
    public RspPoiResult() {
    }

    public RspPoiResult(Parcel in) {
        super(in);
    }

    public static final Creator<RspPoiResult> CREATOR = new Creator<RspPoiResult>() {
        @Override
        public RspPoiResult createFromParcel(Parcel source) {
            return new RspPoiResult(source);
        }

        @Override
        public RspPoiResult[] newArray(int size) {
            return new RspPoiResult[size];
        }
    };
}
