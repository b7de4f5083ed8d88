/*
 * Requests route plan information without defining any fields of its own, so only the base model's
 * data is written and restored.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class GetRoutePlanInfoRequest extends NaviBaseModel {
    public GetRoutePlanInfoRequest() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GetRoutePlanInfoRequest> CREATOR =
            new Creator<GetRoutePlanInfoRequest>() {
                @Override
                public GetRoutePlanInfoRequest createFromParcel(Parcel source) {
                    return new GetRoutePlanInfoRequest(source);
                }

                @Override
                public GetRoutePlanInfoRequest[] newArray(int size) {
                    return new GetRoutePlanInfoRequest[size];
                }
            };

    /**
     * Restores just the base part, the same data writeToParcel writes. Any field added later needs
     * a matching write and read in the same order.
     */
    public GetRoutePlanInfoRequest(Parcel in) {
        super(in);
    }
}
