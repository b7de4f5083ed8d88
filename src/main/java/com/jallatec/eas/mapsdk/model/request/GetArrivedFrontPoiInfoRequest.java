/*
 * Asks for an along-the-route POI search, carrying a single keyword after the base model's data.
 * writeToParcel and the Parcel constructor handle the keyword at the same position, so the two
 * stay in step.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 沿途搜
 */
public class GetArrivedFrontPoiInfoRequest extends NaviBaseModel {
    public GetArrivedFrontPoiInfoRequest() {
    }

    /**
     * The no-arg constructor leaves this null, and a null value passes through the parcel as null.
     */
    public String keyword;

    @Override
    public final String toString() {
        return "GetArrivedFrontPoiInfoRequest{" +
                "keyword='" + keyword + '\'' +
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
        // Written immediately after the base fields, which is where the Parcel constructor expects
        // it.
        dest.writeString(this.keyword);
    }

    public GetArrivedFrontPoiInfoRequest(Parcel in) {
        super(in);
        this.keyword = in.readString();
    }

    public static final Creator<GetArrivedFrontPoiInfoRequest> CREATOR =
            new Creator<GetArrivedFrontPoiInfoRequest>() {
                @Override
                public GetArrivedFrontPoiInfoRequest createFromParcel(Parcel source) {
                    return new GetArrivedFrontPoiInfoRequest(source);
                }

                @Override
                public GetArrivedFrontPoiInfoRequest[] newArray(int size) {
                    return new GetArrivedFrontPoiInfoRequest[size];
                }
            };
}
