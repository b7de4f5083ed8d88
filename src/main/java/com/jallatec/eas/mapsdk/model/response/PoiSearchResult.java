/*
 * Carries two lists, SuggestionCity entries and MapPoiInfo search results, through a Parcel after
 * the base-class fields. Both lists are written and read in that order, suggestions first. Each
 * list uses its element type's CREATOR to rebuild its items.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.SuggestionCity;

import java.util.ArrayList;

public class PoiSearchResult extends NaviBaseModel {
    /**
     * Starts empty, so a freshly built result holds two empty lists rather than null.
     */
    public ArrayList<SuggestionCity> suggestionCityList = new ArrayList<>();
    /**
     * Search for POI sets
     */
    public ArrayList<MapPoiInfo> poiInfoList = new ArrayList<>();

    public PoiSearchResult() {
    }


    public PoiSearchResult(Parcel in) {
        super(in);
        // These reads replace the empty defaults. A list written as null reads back as null, so
        // code using a parceled copy may see null.
        this.suggestionCityList = in.createTypedArrayList(SuggestionCity.CREATOR);
        this.poiInfoList = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.suggestionCityList);
        dest.writeTypedList(this.poiInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiSearchResult> CREATOR = new Creator<PoiSearchResult>() {
        @Override
        public PoiSearchResult createFromParcel(Parcel in) {
            return new PoiSearchResult(in);
        }

        @Override
        public PoiSearchResult[] newArray(int size) {
            return new PoiSearchResult[size];
        }
    };

    @Override
    public String toString() {
        return "PoiSearchResult{" +
                "suggestionCityList=" + suggestionCityList +
                ", poiInfoList=" + poiInfoList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
