package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

public class ViaPoiRequest extends NaviBaseModel {
    /**
     * 途经点动作类型
     */
    public int action;

    /**
     * 途经点信息
     */
    public ArrayList<MapPoiInfo> viaPoiList = new ArrayList<>();

    public ViaPoiRequest() {
    }

    public ViaPoiRequest(Parcel in) {
        super(in);
        action = in.readInt();
        // If a null list was written, createTypedArrayList returns null. So viaPoiList can be null
        // after unparceling despite its empty default.
        viaPoiList = in.createTypedArrayList(MapPoiInfo.CREATOR);
    }

    public static final Creator<ViaPoiRequest> CREATOR = new Creator<ViaPoiRequest>() {
        @Override
        public ViaPoiRequest createFromParcel(Parcel in) {
            return new ViaPoiRequest(in);
        }

        @Override
        public ViaPoiRequest[] newArray(int size) {
            return new ViaPoiRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ViaPoiRequest{" +
                "action=" + action +
                ", viaPoiList=" + viaPoiList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(action);
        // writeTypedList writes a length followed by each MapPoiInfo, or -1 for a null list.
        dest.writeTypedList(viaPoiList);
    }
}
