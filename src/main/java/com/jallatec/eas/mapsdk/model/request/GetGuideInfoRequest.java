/*
 * Requests guidance information without adding any fields to the base model, so it serializes and
 * restores only the base data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class GetGuideInfoRequest extends NaviBaseModel {
    public GetGuideInfoRequest() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GetGuideInfoRequest> CREATOR =
            new Creator<GetGuideInfoRequest>() {
                @Override
                public GetGuideInfoRequest createFromParcel(Parcel source) {
                    return new GetGuideInfoRequest(source);
                }

                @Override
                public GetGuideInfoRequest[] newArray(int size) {
                    return new GetGuideInfoRequest[size];
                }
            };

    /**
     * CREATOR uses this. It delegates entirely to the base constructor, which matches
     * writeToParcel writing nothing beyond the base part.
     */
    public GetGuideInfoRequest(Parcel in) {
        super(in);
    }
}
