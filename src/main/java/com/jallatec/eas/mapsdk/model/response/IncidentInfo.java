/*
 * Carries a list of traffic incident places as a Parcelable, writing the list after the base
 * model's data and reading it back in that order with MapPoiInfo.CREATOR for each element.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 交通事件信息
 */
public class IncidentInfo extends NaviBaseModel {
    /**
     * Starts empty, so a new instance parcels an empty list unless a caller sets the field to
     * null.
     */
    public ArrayList<MapPoiInfo> incidentPois = new ArrayList<>();

    @Override
    public String toString() {
        return "IncidentInfo{" +
                "incidentPois=" + incidentPois +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.incidentPois);
    }

    public IncidentInfo() {
    }

    public IncidentInfo(Parcel in) {
        super(in);
        // A list written as null is recreated as null, not as an empty list.
        this.incidentPois = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IncidentInfo> CREATOR = new Parcelable.Creator<IncidentInfo>() {
        @Override
        public IncidentInfo createFromParcel(Parcel source) {return new IncidentInfo(source);}

        @Override
        public IncidentInfo[] newArray(int size) {return new IncidentInfo[size];}
    };
}
