/*
 * Adds no fields to the base ones and sets no protocol id of its own, so the id the caller sets is
 * the one that travels.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * DIM display mode request; the caller sets the protocol id (4100, 4101, 4102).
 */
public class DimDisplayMode extends NaviBaseModel {
    public DimDisplayMode() {
    }

    /**
     * Reads only the base fields.
     */
    public DimDisplayMode(Parcel in) {
        super(in);
    }

    public static final Creator<DimDisplayMode> CREATOR = new Creator<DimDisplayMode>() {
        @Override
        public DimDisplayMode createFromParcel(Parcel source) {
            return new DimDisplayMode(source);
        }

        @Override
        public DimDisplayMode[] newArray(int size) {
            return new DimDisplayMode[size];
        }
    };
}
