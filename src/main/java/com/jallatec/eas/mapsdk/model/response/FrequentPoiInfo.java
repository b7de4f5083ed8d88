/*
 * Carries a list of frequently visited places as a Parcelable: writeToParcel adds the list after
 * the base model's data, and the Parcel constructor reads it back in that order using
 * MapPoiInfo.CREATOR for each element.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 常去地点信息
 */
public class FrequentPoiInfo extends NaviBaseModel {
    /**
     * Starts empty, so a new instance parcels an empty list unless a caller sets the field to
     * null.
     */
    public ArrayList<MapPoiInfo> frequentPoiList = new ArrayList<>();

    @Override
    public String toString() {
        return "FrequentPoiInfo{" +
                "frequentPoiList=" + frequentPoiList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.frequentPoiList);
    }

    public FrequentPoiInfo() {
    }

    public FrequentPoiInfo(Parcel in) {
        super(in);
        // A list written as null comes back as null here, not as an empty list.
        this.frequentPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FrequentPoiInfo> CREATOR = new Parcelable.Creator<FrequentPoiInfo>() {
        @Override
        public FrequentPoiInfo createFromParcel(Parcel source) {return new FrequentPoiInfo(source);}

        @Override
        public FrequentPoiInfo[] newArray(int size) {return new FrequentPoiInfo[size];}
    };
}
