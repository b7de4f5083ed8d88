/*
 * Requests past destinations, capped by a maximum count that is sent as an int after the base
 * model's data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取历史目的地
 */
public class GetHistoryPoisRequest extends NaviBaseModel {
    public GetHistoryPoisRequest() {
    }

    /**
     * 获取的最大数量
     */
    public int maxCount;

    @Override
    public final String toString() {
        return "GetHistoryPoisRequest{" +
                "maxCount=" + maxCount +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // maxCount is passed unchecked, so 0 or a negative value reaches the receiver as is. It is
        // the first field the Parcel constructor reads after super(in).
        dest.writeInt(this.maxCount);
    }

    public GetHistoryPoisRequest(Parcel in) {
        super(in);
        this.maxCount = in.readInt();
    }

    /**
     * Android finds this field by name to recreate the request, and newArray only allocates a
     * null-filled array.
     */
    public static final Creator<GetHistoryPoisRequest> CREATOR =
            new Creator<GetHistoryPoisRequest>() {
                @Override
                public GetHistoryPoisRequest createFromParcel(Parcel source) {
                    return new GetHistoryPoisRequest(source);
                }

                @Override
                public GetHistoryPoisRequest[] newArray(int size) {
                    return new GetHistoryPoisRequest[size];
                }
            };
}
