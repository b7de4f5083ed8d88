/*
 * Requests highway exit information, carrying an int exit type code after the base model's data.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取高速出口信息
 */
public class GetHighwayExitRequest extends NaviBaseModel {
    public GetHighwayExitRequest() {
    }

    /**
     * The exit type is sent as a raw int with no validation, and a no-arg instance carries 0.
     */
    public int exitType;


    @Override
    public final String toString() {
        return "GetHighwayExitRequest{" +
                "exitType=" + exitType +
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
        // Written directly after the base part and read back from the same slot by the Parcel
        // constructor, so the two must change together.
        dest.writeInt(this.exitType);
    }

    public GetHighwayExitRequest(Parcel in) {
        super(in);
        this.exitType = in.readInt();
    }

    /**
     * Lets Android rebuild the request from a parcel through the Parcel constructor.
     */
    public static final Creator<GetHighwayExitRequest> CREATOR =
            new Creator<GetHighwayExitRequest>() {
                @Override
                public GetHighwayExitRequest createFromParcel(Parcel source) {
                    return new GetHighwayExitRequest(source);
                }

                @Override
                public GetHighwayExitRequest[] newArray(int size) {
                    return new GetHighwayExitRequest[size];
                }
            };
}
