/*
 * Carries the history list of places as a Parcelable, writing the list after the base model's data
 * and reading it back in the same order with MapPoiInfo.CREATOR for each element.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 历史记录地点信息类
 */
public class HistoryPoiInfo extends NaviBaseModel {
    /**
     * Starts empty, so a new instance parcels an empty list unless a caller sets the field to
     * null.
     */
    public ArrayList<MapPoiInfo> historyPoiList = new ArrayList<>();

    @Override
    public String toString() {
        return "HistoryPoiInfo{" +
                "historyPoiList=" + historyPoiList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.historyPoiList);
    }

    public HistoryPoiInfo() {
    }

    public HistoryPoiInfo(Parcel in) {
        super(in);
        // createTypedArrayList returns null when the writer had a null list, so this field can be
        // null after unparcelling.
        this.historyPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HistoryPoiInfo> CREATOR = new Parcelable.Creator<HistoryPoiInfo>() {
        @Override
        public HistoryPoiInfo createFromParcel(Parcel source) {return new HistoryPoiInfo(source);}

        @Override
        public HistoryPoiInfo[] newArray(int size) {return new HistoryPoiInfo[size];}
    };
}
