/*
 * Two-int lane record used during guidance and passed through Parcels. writeToParcel writes
 * laneIndex then laneIconId, and the parcel constructor reads them in that same order; swapping
 * either side would silently exchange the two values.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：车道信息，指引过程中使用
 */
public class LaneItem implements Parcelable {
    //车道index
    public int laneIndex;
    //车道图标资源
    public int laneIconId;

    public LaneItem() {
    }

    public LaneItem(Parcel in) {
        laneIndex = in.readInt();
        laneIconId = in.readInt();
    }

    public static final Creator<LaneItem> CREATOR = new Creator<LaneItem>() {
        @Override
        public LaneItem createFromParcel(Parcel in) {
            return new LaneItem(in);
        }

        @Override
        public LaneItem[] newArray(int size) {
            return new LaneItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(laneIndex);
        dest.writeInt(laneIconId);
    }

    @Override
    public String toString() {
        // The label reads LaneModel, not LaneItem, so searching logs by class name will not find
        // these entries.
        return "LaneModel{" +
                "laneIndex=" + laneIndex +
                ", laneIconId=" + laneIconId +
                '}';
    }
}
