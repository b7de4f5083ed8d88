/*
 * Parcelable request carrying one int, mapZoomType, after the base model's fields. The zoom code
 * is copied as is, with no range check here, so any int survives the round trip, negatives
 * included. Reader and writer keep the order base, then the int.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class MapZoomInOutRequest extends NaviBaseModel {
    public MapZoomInOutRequest(Parcel in) {
        super(in);
        // Reads after the base fields, in the slot that writeToParcel fills last.
        mapZoomType = in.readInt();
    }

    public static final Parcelable.Creator<MapZoomInOutRequest> CREATOR = new Parcelable.Creator<MapZoomInOutRequest>() {
        @Override
        public MapZoomInOutRequest createFromParcel(Parcel in) {
            return new MapZoomInOutRequest(in);
        }

        @Override
        public MapZoomInOutRequest[] newArray(int size) {
            return new MapZoomInOutRequest[size];
        }
    };

    public int mapZoomType;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MapZoomInOutRequest{");
        sb.append("mapZoomType=").append(mapZoomType);
        // For mapZoomType 1 this prints MapZoomInOutRequest{mapZoomType=1, {base=...}; }.
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    public MapZoomInOutRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Must stay the final write so that it lines up with the read in the constructor.
        dest.writeInt(mapZoomType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
