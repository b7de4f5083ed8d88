/*
 * Parcelable request holding one int, routeIndex, after the base model's fields. No bounds check
 * against any route list is made here, so any int passes through unchanged, negatives included.
 * The constructor and writeToParcel keep the same order.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SelectRouteRequest extends NaviBaseModel {
    public SelectRouteRequest(Parcel in) {
        super(in);
        // Reads the index after super(in) has consumed the base fields.
        routeIndex = in.readInt();
    }

    public static final Parcelable.Creator<SelectRouteRequest> CREATOR = new Parcelable.Creator<SelectRouteRequest>() {
        @Override
        public SelectRouteRequest createFromParcel(Parcel in) {
            return new SelectRouteRequest(in);
        }

        @Override
        public SelectRouteRequest[] newArray(int size) {
            return new SelectRouteRequest[size];
        }
    };

    public int routeIndex;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SelectRouteRequest{");
        // For routeIndex 0 this gives SelectRouteRequest{routeIndex=0, {base=...}; }.
        sb.append("routeIndex=").append(routeIndex);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * routeIndex stays 0 until a caller sets it.
     */
    public SelectRouteRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The last value written, matching the last read in the constructor.
        dest.writeInt(routeIndex);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
