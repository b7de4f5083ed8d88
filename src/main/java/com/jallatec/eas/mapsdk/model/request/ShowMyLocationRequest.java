package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 是否在地图上显示当前位置
 */
public class ShowMyLocationRequest extends NaviBaseModel {
    public boolean showOnMap;

    public ShowMyLocationRequest() {
    }

    public ShowMyLocationRequest(Parcel in) {
        super(in);
        // Any nonzero byte reads as true. writeToParcel only ever emits 1 or 0.
        showOnMap = in.readByte() != 0;
    }

    public static final Creator<ShowMyLocationRequest> CREATOR = new Creator<ShowMyLocationRequest>() {
        @Override
        public ShowMyLocationRequest createFromParcel(Parcel in) {
            return new ShowMyLocationRequest(in);
        }

        @Override
        public ShowMyLocationRequest[] newArray(int size) {
            return new ShowMyLocationRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ShowMyLocationRequest{" +
                "showOnMap=" + showOnMap +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, so the Parcel constructor must read this byte at the same
        // position.
        dest.writeByte((byte) (showOnMap ? 1 : 0));
    }
}
