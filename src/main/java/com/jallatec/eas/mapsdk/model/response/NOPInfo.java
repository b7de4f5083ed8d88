/*
 * Carries two ints, a remaining distance and a remaining time, through a Parcel after the
 * base-class fields. No units are set here and the values pass through unchanged. The constructor
 * reads in the write order: base data, remainDistance, remainTime.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class NOPInfo extends NaviBaseModel {
    public int remainDistance;
    public int remainTime;

    public NOPInfo() {
    }

    public NOPInfo(Parcel in) {
        super(in);
        // Both fields are ints, so swapping these two reads would not throw but would exchange
        // distance and time.
        remainDistance = in.readInt();
        remainTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(remainDistance);
        dest.writeInt(remainTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NOPInfo> CREATOR = new Creator<NOPInfo>() {
        @Override
        public NOPInfo createFromParcel(Parcel in) {
            return new NOPInfo(in);
        }

        @Override
        public NOPInfo[] newArray(int size) {
            return new NOPInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NOPInfo{" +
                "remainDistance=" + remainDistance +
                ", remainTime=" + remainTime +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
