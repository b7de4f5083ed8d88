package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class BatteryPreheating extends NaviBaseModel {
    /**
     * 充电站类型
     */
    public int chargingStationType;

    /**
     * 到达时间
     */
    public int travelTime;

    /**
     * 剩余距离
     */
    public int destinationDistance;

    /**
     * 目标SOC
     */
    public float targetSoc;

    /***
     * 站点功率
     */
    public int stationPower;

    /**
     * throw null raises a NullPointerException, so only the Parcel constructor yields usable
     * instances.
     */
    public BatteryPreheating() {
        // Always throws; instances are only created from a Parcel.
        throw null;
    }

    /**
     * Five fields in fixed order: three ints, one float, then one int. targetSoc must be read with
     * readFloat to pair with writeFloat.
     */
    public BatteryPreheating(Parcel in) {
        super(in);
        chargingStationType = in.readInt();
        travelTime = in.readInt();
        destinationDistance = in.readInt();
        targetSoc = in.readFloat();
        stationPower = in.readInt();
    }

    public static final Creator<BatteryPreheating> CREATOR = new Creator<BatteryPreheating>() {
        @Override
        public BatteryPreheating createFromParcel(Parcel in) {
            return new BatteryPreheating(in);
        }

        @Override
        public BatteryPreheating[] newArray(int size) {
            return new BatteryPreheating[size];
        }
    };

    /**
     * Only this class's fields are printed here; the base model state is left out of this string.
     */
    @Override
    public final String toString() {
        return "BatteryPreheating{" +
                "chargingStationType=" + chargingStationType +
                ", travelTime=" + travelTime +
                ", destinationDistance=" + destinationDistance +
                ", targetSoc=" + targetSoc +
                ", stationPower=" + stationPower +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(chargingStationType);
        dest.writeInt(travelTime);
        dest.writeInt(destinationDistance);
        dest.writeFloat(targetSoc);
        dest.writeInt(stationPower);
    }
}
