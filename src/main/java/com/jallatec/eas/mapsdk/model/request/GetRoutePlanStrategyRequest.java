/*
 * Requests the route planning strategy with no payload of its own, so the base model's data is the
 * whole parcel.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取路线策略
 */
public class GetRoutePlanStrategyRequest extends NaviBaseModel {
    public GetRoutePlanStrategyRequest() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Delegates to the base class only. Because the method is final, subclasses cannot append
     * fields to this request's parcel.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GetRoutePlanStrategyRequest> CREATOR =
            new Creator<GetRoutePlanStrategyRequest>() {
                @Override
                public GetRoutePlanStrategyRequest createFromParcel(Parcel source) {
                    return new GetRoutePlanStrategyRequest(source);
                }

                @Override
                public GetRoutePlanStrategyRequest[] newArray(int size) {
                    return new GetRoutePlanStrategyRequest[size];
                }
            };

    /**
     * CREATOR uses this to mirror writeToParcel.
     */
    public GetRoutePlanStrategyRequest(Parcel in) {
        super(in);
    }
}
