/*
 * Requests guidance continue information with no fields of its own, so only the base model's data
 * goes into and comes out of the parcel.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class GuideContinueInfoRequest extends NaviBaseModel {
    public GuideContinueInfoRequest() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GuideContinueInfoRequest> CREATOR =
            new Creator<GuideContinueInfoRequest>() {
                @Override
                public GuideContinueInfoRequest createFromParcel(Parcel source) {
                    return new GuideContinueInfoRequest(source);
                }

                @Override
                public GuideContinueInfoRequest[] newArray(int size) {
                    return new GuideContinueInfoRequest[size];
                }
            };

    /**
     * Called through CREATOR, this mirrors writeToParcel by reading only the base part. Both sides
     * must gain any new field together and in the same order.
     */
    public GuideContinueInfoRequest(Parcel in) {
        super(in);
    }
}
