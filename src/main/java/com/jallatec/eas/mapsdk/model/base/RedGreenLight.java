/*
 * Traffic-light snapshot made of four ints: light status, a crossing manoeuvre id, a countdown,
 * and how many green phases remain while waiting at red. It parcels these four ints in declaration
 * order, and the parcel constructor reads them back in the same order. Because all four are ints,
 * reordering one side would exchange values with no error.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

public class RedGreenLight implements Parcelable {
    //交通灯状态
    public int trafficLightStatus;
    //道路序号
    public int crossManeuverId;
    //倒计时
    public int lightCountDown;
    //红灯等待还有多少轮绿灯
    public int waitRoundCount;

    public RedGreenLight() {
    }

    public RedGreenLight(Parcel in) {
        // Mirrors writeToParcel: status, manoeuvre id, countdown, then wait rounds.
        trafficLightStatus = in.readInt();
        crossManeuverId = in.readInt();
        lightCountDown = in.readInt();
        waitRoundCount = in.readInt();
    }

    public static final Creator<RedGreenLight> CREATOR = new Creator<RedGreenLight>() {
        @Override
        public RedGreenLight createFromParcel(Parcel in) {
            return new RedGreenLight(in);
        }

        @Override
        public RedGreenLight[] newArray(int size) {
            return new RedGreenLight[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trafficLightStatus);
        dest.writeInt(crossManeuverId);
        dest.writeInt(lightCountDown);
        dest.writeInt(waitRoundCount);
    }

    @Override
    public String toString() {
        return "RedGreenLight{" +
                "trafficLightStatus=" + trafficLightStatus +
                ", crossManeuverId=" + crossManeuverId +
                ", lightCountDown=" + lightCountDown +
                ", waitRoundCount=" + waitRoundCount +
                '}';
    }
}
