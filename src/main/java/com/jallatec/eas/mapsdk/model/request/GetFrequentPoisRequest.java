/*
 * Requests frequently used addresses, limited by a maximum count that travels as an int after the
 * base model's data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取常用地址列表
 */

public class GetFrequentPoisRequest extends NaviBaseModel {
    public GetFrequentPoisRequest() {
    }

    /**
     * 获取的最大数量
     */
    public int maxCount;

    @Override
    public final String toString() {
        return "GetFrequentPoisRequest{" +
                "mMaxCount=" + maxCount +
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
        // No range check is applied here, so zero or a negative count is sent as is. It must be
        // the first value the Parcel constructor reads after super(in).
        dest.writeInt(this.maxCount);
    }

    /**
     * CREATOR calls this to rebuild the request on the receiving side, and the field reads follow
     * the write order exactly.
     */
    public GetFrequentPoisRequest(Parcel in) {
        super(in);
        this.maxCount = in.readInt();
    }

    public static final Creator<GetFrequentPoisRequest> CREATOR =
            new Creator<GetFrequentPoisRequest>() {
                @Override
                public GetFrequentPoisRequest createFromParcel(Parcel source) {
                    return new GetFrequentPoisRequest(source);
                }

                @Override
                public GetFrequentPoisRequest[] newArray(int size) {
                    return new GetFrequentPoisRequest[size];
                }
            };
}
