/*
 * Packs a list of province or municipality names into a Parcelable request for offline map
 * download. The list is written after the base model's fields, the Parcel constructor reads it
 * back in that same order, and CREATOR rebuilds instances on the receiving side.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 下载离线地图的入参
 */
public class DownloadOfflineMapRequest extends NaviBaseModel {
    public DownloadOfflineMapRequest() {
    }

    /**
     * 需要下载的省份/直辖市名称列表
     */
    public ArrayList provinceList = new ArrayList<String>();

    @Override
    public final String toString() {
        return "DownloadOfflineMapRequest{" +
                "provinceList=" + provinceList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields. A null list is encoded as null, and createStringArrayList
        // then yields null rather than an empty list.
        dest.writeStringList(this.provinceList);
    }

    public DownloadOfflineMapRequest(Parcel in) {
        super(in);
        this.provinceList = in.createStringArrayList();
    }

    public static final Creator<DownloadOfflineMapRequest> CREATOR =
            new Creator<DownloadOfflineMapRequest>() {
                @Override
                public DownloadOfflineMapRequest createFromParcel(Parcel source) {
                    return new DownloadOfflineMapRequest(source);
                }

                @Override
                public DownloadOfflineMapRequest[] newArray(int size) {
                    return new DownloadOfflineMapRequest[size];
                }
            };
}
