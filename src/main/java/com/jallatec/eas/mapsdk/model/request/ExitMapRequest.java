/*
 * Sends a request to exit the map, with an integer screen type code placed after the base model's
 * fields.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 退出地图
 */
public class ExitMapRequest extends NaviBaseModel {
    public ExitMapRequest() {
    }

    /**
     * 导航的屏幕类型
     */
    public int screenType;

    @Override
    public final String toString() {
        return "ExitMapRequest{" +
                "screenType=" + screenType +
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
        // This must stay the first value read after super(in) in the Parcel constructor. A
        // default-constructed request sends 0 because Java zero-initializes the int.
        dest.writeInt(this.screenType);
    }

    /**
     * The reading order mirrors writeToParcel. Reordering or adding a field on only one side
     * shifts every read that follows.
     */
    public ExitMapRequest(Parcel in) {
        super(in);
        this.screenType = in.readInt();
    }

    public static final Creator<ExitMapRequest> CREATOR =
            new Creator<ExitMapRequest>() {
                @Override
                public ExitMapRequest createFromParcel(Parcel source) {
                    return new ExitMapRequest(source);
                }

                @Override
                public ExitMapRequest[] newArray(int size) {
                    return new ExitMapRequest[size];
                }
            };
}
