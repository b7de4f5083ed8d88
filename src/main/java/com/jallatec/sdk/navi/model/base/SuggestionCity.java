/*
 * Parcelable with no state: nothing goes into the parcel and nothing is read back, so the
 * receiving side gets a new default instance.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * City suggested by a POI search.
 */
public class SuggestionCity implements Parcelable {
    public SuggestionCity() {
    }

    public SuggestionCity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestionCity> CREATOR = new Creator<SuggestionCity>() {
        @Override
        public SuggestionCity createFromParcel(Parcel source) {
            return new SuggestionCity(source);
        }

        @Override
        public SuggestionCity[] newArray(int size) {
            return new SuggestionCity[size];
        }
    };
}
