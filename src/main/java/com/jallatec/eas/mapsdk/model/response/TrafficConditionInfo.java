/*
 * Moves four route ints, totals and remaining values, plus a list of TrafficSegInfo segments
 * through an Android Parcel. The NaviBaseModel part goes first in both writeToParcel and the
 * Parcel constructor, then the ints in a fixed order, then the list.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.TrafficSegInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

public class TrafficConditionInfo extends NaviBaseModel {
    public int totalDistance;
    public int remainDistance;
    public int totalTime;
    public int remainTime;
    /**
     * Starts empty for instances made with the no-arg constructor; the Parcel constructor replaces
     * it with whatever createTypedArrayList returns.
     */
    public ArrayList<TrafficSegInfo> trafficSetInfoList = new ArrayList();

    public TrafficConditionInfo() {}

    public final String toString() {
        return "TrafficConditionInfo{totalDistance=" + this.totalDistance + ", remainDistance=" + this.remainDistance + ", totalTime=" + this.totalTime + ", remainTime=" + this.remainTime + ", trafficSetInfoList=" + this.trafficSetInfoList + ", {base=" + super.toString() + "}; " + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalDistance);
        dest.writeInt(this.remainDistance);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.remainTime);
        // writeTypedList writes the size and then each element, so 3 segments give 3 followed by
        // three entries; a null list is written as -1 and reads back as null, not as an empty
        // list.
        dest.writeTypedList(this.trafficSetInfoList);
    }

    public TrafficConditionInfo(Parcel in) {
        super(in);
        this.totalDistance = in.readInt();
        this.remainDistance = in.readInt();
        this.totalTime = in.readInt();
        this.remainTime = in.readInt();
        this.trafficSetInfoList = in.createTypedArrayList(TrafficSegInfo.CREATOR);
    }

    public static final Creator<TrafficConditionInfo> CREATOR = new Creator<TrafficConditionInfo>() {
        public TrafficConditionInfo createFromParcel(Parcel source) {
            return new TrafficConditionInfo(source);
        }

        public TrafficConditionInfo[] newArray(int size) {
            return new TrafficConditionInfo[size];
        }
    };
}
