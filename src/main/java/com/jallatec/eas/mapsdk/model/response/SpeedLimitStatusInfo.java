/*
 * Carries an over-speed flag and two ints, a distance and a speed limit, through a Parcel after
 * the base-class fields. They are read back in the order written: base data, flag, distance,
 * limit.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SpeedLimitStatusInfo extends NaviBaseModel {
    public boolean overSpeed;
    public int distance;
    public int speedLimit;

    public SpeedLimitStatusInfo() {
    }

    public SpeedLimitStatusInfo(Parcel in) {
        super(in);
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        overSpeed = in.readByte() != 0;
        // Both remaining fields are ints, so reading them in swapped order would exchange distance
        // and speed limit without error.
        distance = in.readInt();
        speedLimit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(overSpeed ? (byte) 1 : (byte) 0);
        dest.writeInt(distance);
        dest.writeInt(speedLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpeedLimitStatusInfo> CREATOR = new Creator<SpeedLimitStatusInfo>() {
        @Override
        public SpeedLimitStatusInfo createFromParcel(Parcel in) {
            return new SpeedLimitStatusInfo(in);
        }

        @Override
        public SpeedLimitStatusInfo[] newArray(int size) {
            return new SpeedLimitStatusInfo[size];
        }
    };

    @Override
    public String toString() {
        return "SpeedLimitStatusInfo{" +
                "overSpeed=" + overSpeed +
                ", distance=" + distance +
                ", speedLimit=" + speedLimit +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
