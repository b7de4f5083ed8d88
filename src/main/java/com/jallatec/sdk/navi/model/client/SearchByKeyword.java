/*
 * Sets protocol id 3201 when built directly and adds no fields of its own. A parcel-built instance
 * keeps the id read from the parcel.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Keyword POI search request (SEARCH_BY_KEYWORD).
 */
public class SearchByKeyword extends NaviBaseModel {
    public SearchByKeyword() {
        setProtocolID(3201);
    }

    public SearchByKeyword(Parcel in) {
        super(in);
    }

    public static final Creator<SearchByKeyword> CREATOR = new Creator<SearchByKeyword>() {
        @Override
        public SearchByKeyword createFromParcel(Parcel source) {
            return new SearchByKeyword(source);
        }

        @Override
        public SearchByKeyword[] newArray(int size) {
            return new SearchByKeyword[size];
        }
    };
}
