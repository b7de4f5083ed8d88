/*
 * Holds a flag and a list of LaneItem values and moves them through an Android Parcel on top of
 * the fields NaviBaseModel writes. The Parcel constructor must read back in exactly the order
 * writeToParcel writes, base fields first.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.LaneItem;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;
import java.util.List;

public class LanesInfo extends NaviBaseModel {

    public boolean lanesEnabled;
    public List<LaneItem> laneItemList = new ArrayList<>();

    public LanesInfo() {
    }

    public LanesInfo(Parcel in) {
        super(in);
        // Any non-zero byte reads as true, which matches the 1 or 0 byte written in writeToParcel.
        lanesEnabled = in.readByte() != 0;
        // Replaces the default empty list, and a list written as null comes back null here.
        laneItemList = in.createTypedArrayList(LaneItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.lanesEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.laneItemList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LanesInfo> CREATOR = new Creator<LanesInfo>() {
        @Override
        public LanesInfo createFromParcel(Parcel in) {
            return new LanesInfo(in);
        }

        @Override
        public LanesInfo[] newArray(int size) {
            return new LanesInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LanesInfo{" +
                "lanesEnabled=" + lanesEnabled +
                ", laneItemList=" + laneItemList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
