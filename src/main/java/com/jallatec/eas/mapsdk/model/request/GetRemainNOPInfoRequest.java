/*
 * Asks for remaining NOP information with no fields beyond the base model, so its parcel contains
 * only the base data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class GetRemainNOPInfoRequest extends NaviBaseModel {
    public GetRemainNOPInfoRequest() {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GetRemainNOPInfoRequest> CREATOR =
            new Creator<GetRemainNOPInfoRequest>() {
                @Override
                public GetRemainNOPInfoRequest createFromParcel(Parcel source) {
                    return new GetRemainNOPInfoRequest(source);
                }

                @Override
                public GetRemainNOPInfoRequest[] newArray(int size) {
                    return new GetRemainNOPInfoRequest[size];
                }
            };

    /**
     * CREATOR calls this. Reading only the base part matches writeToParcel, which adds nothing
     * after super.writeToParcel.
     */
    public GetRemainNOPInfoRequest(Parcel in) {
        super(in);
    }
}
