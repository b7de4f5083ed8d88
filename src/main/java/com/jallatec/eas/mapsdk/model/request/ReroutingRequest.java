/*
 * Request with no fields of its own: it carries only what the base model parcels, and its toString
 * is the base class's. CREATOR and the Parcel constructor let the type itself make the trip.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class ReroutingRequest extends NaviBaseModel {
    public ReroutingRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ReroutingRequest> CREATOR = new Parcelable.Creator<ReroutingRequest>() {
        @Override
        public ReroutingRequest createFromParcel(Parcel in) {
            return new ReroutingRequest(in);
        }

        @Override
        public ReroutingRequest[] newArray(int size) {
            return new ReroutingRequest[size];
        }
    };

    public ReroutingRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor, which reads nothing beyond super(in).
        super.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
