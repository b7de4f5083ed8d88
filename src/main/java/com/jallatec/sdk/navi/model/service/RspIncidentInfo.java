/*
 * Carries a list of incident POIs as a protocol 1018 response that can be parceled. Marshalling
 * puts the list into the base's extra data under "incidentPois", writes the base part, and then
 * writes the typed list. Unmarshalling reads the base part, then the list, and passes both to
 * ExtraDataUtil.restoreList under the same key.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Events location information response <br>
 * 事件位置信息回复<br>
 * Protocol ID：1018<br>
 * 协议ID：1018<br>
 */
public class RspIncidentInfo extends NaviBaseModel {
    private static final String INCIDENT_POI_LIST_KEY = "incidentPois";

    /**
     * Defaults to empty, so a response sent without a list is written with zero entries.
     */
    private List<PoiInfo> incidentPois = new ArrayList<>();

    public RspIncidentInfo() {
        this(new NaviBaseModel());
    }

    public List<PoiInfo> getIncidentPoiList() {
        return incidentPois;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, and returns this for chaining.
     */
    public RspIncidentInfo setIncidentPoiList(List<PoiInfo> incidentPois) {
        this.incidentPois = incidentPois;
        return this;
    }

    @Override
    public String toString() {
        return "RspIncidentInfo{" +
                "incidentPois=" + incidentPois + '\'' +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ExtraDataUtil.putList(INCIDENT_POI_LIST_KEY, incidentPois, getExtraData());
        super.writeToParcel(dest, flags);
        dest.writeTypedList(incidentPois);
    }

    public RspIncidentInfo(NaviBaseModel baseParcelable) {
        // Sets 1018 after copying, so this ID holds even if the copy changed the protocol ID.
        copyBaseInfo(baseParcelable);
        setProtocolID(1018);
    }

    public RspIncidentInfo(Parcel in) {
        super(in);
        incidentPois = in.createTypedArrayList(PoiInfo.CREATOR);
        // Uses the same key as writeToParcel; changing one key without the other would break the
        // pairing.
        ExtraDataUtil.restoreList(INCIDENT_POI_LIST_KEY, incidentPois, getExtraData());
    }

    public static final Parcelable.Creator<RspIncidentInfo> CREATOR = new Parcelable.Creator<RspIncidentInfo>() {
        @Override
        public RspIncidentInfo createFromParcel(Parcel source) {
            return new RspIncidentInfo(source);
        }

        @Override
        public RspIncidentInfo[] newArray(int size) {
            return new RspIncidentInfo[size];
        }
    };
}
