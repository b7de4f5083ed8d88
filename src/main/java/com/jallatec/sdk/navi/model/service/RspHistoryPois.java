/*
 * Holds a list of PoiInfo entries as a response built on NaviBaseModel. When marshalled, the list
 * is put into the base's extra data under "poiList" and is also written as a typed list. The
 * Parcel constructor reads the typed list back, then passes it to ExtraDataUtil.restoreList with
 * the same key.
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
 * History POI location response <br>
 * 历史 POI 位置信息回复<br>
 */
public class RspHistoryPois extends NaviBaseModel {
    private static final String POI_LIST_KEY = "poiList";

    /**
     * Starts empty, so an object whose list was never set is written as zero entries rather than a
     * null list.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    public RspHistoryPois(NaviBaseModel baseParcelable) {
        copyBaseInfo(baseParcelable);
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    @Override
    public String toString() {
        return "RspHistoryPois{" +
                "poiList=" + poiList + "; " +
                "{base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Runs before super.writeToParcel, so the extra data already holds the list when the base
        // part is written.
        ExtraDataUtil.putList(POI_LIST_KEY, poiList, getExtraData());
        super.writeToParcel(dest, flags);
        dest.writeTypedList(poiList);
    }

    public RspHistoryPois(Parcel in) {
        super(in);
        // Read after super(in) to match the write order: base part first, then the list.
        poiList = in.createTypedArrayList(PoiInfo.CREATOR);
        ExtraDataUtil.restoreList(POI_LIST_KEY, poiList, getExtraData());
    }

    public static final Parcelable.Creator<RspHistoryPois> CREATOR = new Parcelable.Creator<RspHistoryPois>() {
        @Override
        public RspHistoryPois createFromParcel(Parcel source) {
            return new RspHistoryPois(source);
        }

        @Override
        public RspHistoryPois[] newArray(int size) {
            return new RspHistoryPois[size];
        }
    };
}
