/*
 * Asks for traffic conditions ahead, carrying the range to query as an int after the base model's
 * data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 前方路况信息
 */
public class GetFrontTrafficRequest extends NaviBaseModel {
    public GetFrontTrafficRequest() {
    }

    /**
     * 需要查询的前方路况范围
     */
    public int frontDistance;

    @Override
    public final String toString() {
        return "GetFrontTrafficRequest{" +
                "frontDistance=" + frontDistance +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The range is sent unchecked, and a no-arg instance sends 0. The Parcel constructor reads
        // it right after super(in), so the two must change together.
        dest.writeInt(this.frontDistance);
    }

    public GetFrontTrafficRequest(Parcel in) {
        super(in);
        this.frontDistance = in.readInt();
    }

    /**
     * Android locates this static field by name to rebuild the request from a parcel. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<GetFrontTrafficRequest> CREATOR =
            new Creator<GetFrontTrafficRequest>() {
                @Override
                public GetFrontTrafficRequest createFromParcel(Parcel source) {
                    return new GetFrontTrafficRequest(source);
                }

                @Override
                public GetFrontTrafficRequest[] newArray(int size) {
                    return new GetFrontTrafficRequest[size];
                }
            };
}
