/*
 * Reuses the highway exit model unchanged: it adds no fields, so its parcel layout is exactly the
 * parent's. It has its own CREATOR so unparcelling yields ExitDirectionInfo rather than
 * HighwayExitInfo, and toString wraps the parent's text in this class name.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 高速路出口集合信息
 */
public class ExitDirectionInfo extends HighwayExitInfo {

    @Override
    public String toString() {
        return "ExitDirectionInfo{" +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parent's data, matching the constructor below, which only calls
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public ExitDirectionInfo() {
    }

    public ExitDirectionInfo(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExitDirectionInfo> CREATOR = new Parcelable.Creator<ExitDirectionInfo>() {
        @Override
        public ExitDirectionInfo createFromParcel(Parcel source) {return new ExitDirectionInfo(source);}

        @Override
        public ExitDirectionInfo[] newArray(int size) {return new ExitDirectionInfo[size];}
    };
}
