package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SpecialPoiNaviRequest extends NaviBaseModel {

    public int actionType;

    public int poiType;

    @Override
    public final int describeContents() {
        return 0;
    }

    public SpecialPoiNaviRequest() {
    }

    /**
     * Reads actionType and then poiType, mirroring writeToParcel. Both are ints, so swapping the
     * order silently exchanges the two values instead of failing.
     */
    public SpecialPoiNaviRequest(Parcel in) {
        super(in);
        actionType = in.readInt();
        poiType = in.readInt();
    }

    public static final Creator<SpecialPoiNaviRequest> CREATOR = new Creator<SpecialPoiNaviRequest>() {
        @Override
        public SpecialPoiNaviRequest createFromParcel(Parcel in) {
            return new SpecialPoiNaviRequest(in);
        }

        @Override
        public SpecialPoiNaviRequest[] newArray(int size) {
            return new SpecialPoiNaviRequest[size];
        }
    };


    @Override
    public final String toString() {
        return "SpecialPoiNaviRequest{" +
                "actionType=" + actionType +
                ", poiType=" + poiType +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order is the wire format the Parcel constructor expects.
        dest.writeInt(actionType);
        dest.writeInt(poiType);
    }
}
