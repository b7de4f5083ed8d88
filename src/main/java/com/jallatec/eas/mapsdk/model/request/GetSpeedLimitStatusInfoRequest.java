/*
 * Requests speed limit status information, carrying no fields beyond the base model, so writing
 * and reading involve only the base data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class GetSpeedLimitStatusInfoRequest extends NaviBaseModel {
    public GetSpeedLimitStatusInfoRequest() {
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GetSpeedLimitStatusInfoRequest> CREATOR =
            new Creator<GetSpeedLimitStatusInfoRequest>() {
                @Override
                public GetSpeedLimitStatusInfoRequest createFromParcel(Parcel source) {
                    return new GetSpeedLimitStatusInfoRequest(source);
                }

                @Override
                public GetSpeedLimitStatusInfoRequest[] newArray(int size) {
                    return new GetSpeedLimitStatusInfoRequest[size];
                }
            };

    /**
     * CREATOR.createFromParcel invokes this. It reads back exactly what writeToParcel wrote, which
     * is the base part alone.
     */
    public GetSpeedLimitStatusInfoRequest(Parcel in) {
        super(in);
    }
}
