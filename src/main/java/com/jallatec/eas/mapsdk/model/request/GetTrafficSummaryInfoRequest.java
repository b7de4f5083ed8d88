/*
 * Requests a traffic summary filtered by a query keyword that follows the base model's data in the
 * parcel. The Parcel constructor reads the keyword right after super(in), matching the write
 * order.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取路况汇总信息
 */
public class GetTrafficSummaryInfoRequest extends NaviBaseModel {
    public GetTrafficSummaryInfoRequest() {
    }

    /**
     * 查询关键字
     */
    public String queryKeyword;

    @Override
    public final String toString() {
        return "GetTrafficSummaryInfoRequest{" +
                "queryKeyword='" + queryKeyword + '\'' +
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
        // A null keyword, the default for a no-arg instance, is written as null and comes back as
        // null from readString. No trimming or checks are done here.
        dest.writeString(this.queryKeyword);
    }

    public GetTrafficSummaryInfoRequest(Parcel in) {
        super(in);
        this.queryKeyword = in.readString();
    }

    /**
     * Android looks up this field by name when unparceling.
     */
    public static final Creator<GetTrafficSummaryInfoRequest> CREATOR =
            new Creator<GetTrafficSummaryInfoRequest>() {
                @Override
                public GetTrafficSummaryInfoRequest createFromParcel(Parcel source) {
                    return new GetTrafficSummaryInfoRequest(source);
                }

                @Override
                public GetTrafficSummaryInfoRequest[] newArray(int size) {
                    return new GetTrafficSummaryInfoRequest[size];
                }
            };
}
