package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Response with the remaining distance and time to a point ahead. The base fields precede both
 * ints in the Parcel.
 */
public class ArrivedFrontPoiInfo extends NaviBaseModel {

    /**
     * 剩余距离
     */
    public int remainDistance;

    /**
     * 剩余时间
     */
    public int remainTime;

    /**
     * throw null raises a NullPointerException, so build instances through
     * CREATOR.createFromParcel instead.
     */
    public ArrivedFrontPoiInfo() {
        // Always throws; instances are only created from a Parcel.
        throw null;
    }

    /**
     * Reads remainDistance before remainTime, matching writeToParcel.
     */
    public ArrivedFrontPoiInfo(Parcel in) {
        super(in);
        remainDistance = in.readInt();
        remainTime = in.readInt();
    }

    public static final Creator<ArrivedFrontPoiInfo> CREATOR = new Creator<ArrivedFrontPoiInfo>() {
        @Override
        public ArrivedFrontPoiInfo createFromParcel(Parcel in) {
            return new ArrivedFrontPoiInfo(in);
        }

        @Override
        public ArrivedFrontPoiInfo[] newArray(int size) {
            return new ArrivedFrontPoiInfo[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ArrivedFrontPoiInfo{" +
                "remainDistance=" + remainDistance +
                ", remainTime=" + remainTime +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(remainDistance);
        dest.writeInt(remainTime);
    }
}
