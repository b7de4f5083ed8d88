/*
 * Carries a request to end or cancel navigation between processes as a Parcelable with no fields
 * of its own, so its parcel holds only what the base model writes.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 结束导航/取消导航
 */
public class CancelNaviRequest extends NaviBaseModel {
    public CancelNaviRequest() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the base part is written here, and the Parcel constructor must read it back through
        // super(in) in the same order.
        super.writeToParcel(dest, flags);
    }

    public CancelNaviRequest(Parcel in) {
        super(in);
    }

    public static final Creator<CancelNaviRequest> CREATOR =
            new Creator<CancelNaviRequest>() {
                @Override
                public CancelNaviRequest createFromParcel(Parcel source) {
                    return new CancelNaviRequest(source);
                }

                @Override
                public CancelNaviRequest[] newArray(int size) {
                    return new CancelNaviRequest[size];
                }
            };
}
