package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.Arrays;

/**
 * Road-matching feedback: a geometry count, the source timestamp, distances to both ends of the
 * link, and the projected road nodes.
 */
public class DrFeedback extends NaviBaseModel {
    /**
     * 道路几何信息个数
     */
    public int count;

    /**
     * 投影点原始定位点的时间戳
     */
    public long timeStamp;

    /**
     * 投影点到所在link起点的直线距离
     */
    public double toRoadStartDist;

    /**
     * 投影点到所在link终点的直线距离
     */
    public double toRoadEndDist;

    /**
     * 当前投影后的roadnode
     */
    public LocFeedbackNode[] feedbackNode;

    public DrFeedback() {
    }

    public DrFeedback(Parcel in) {
        super(in);
        count = in.readInt();
        timeStamp = in.readLong();
        toRoadStartDist = in.readDouble();
        toRoadEndDist = in.readDouble();
        Parcelable[] obj = in.readParcelableArray(LocFeedbackNode.class.getClassLoader());
        // readParcelableArray returns Parcelable[], which cannot be cast to LocFeedbackNode[], so
        // copyOf builds a correctly typed array. A null array that was written stays null.
        feedbackNode = obj != null ? Arrays.copyOf(obj, obj.length, LocFeedbackNode[].class) : null;
    }

    public static final Creator<DrFeedback> CREATOR = new Creator<DrFeedback>() {
        @Override
        public DrFeedback createFromParcel(Parcel in) {
            return new DrFeedback(in);
        }

        @Override
        public DrFeedback[] newArray(int size) {
            return new DrFeedback[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Arrays print as their type and hash, so the node contents do not appear in this string.
     */
    @Override
    public final String toString() {
        return "DrFeedback{" +
                "count=" + count +
                ", timeStamp=" + timeStamp +
                ", toRoadStartDist=" + toRoadStartDist +
                ", toRoadEndDist=" + toRoadEndDist +
                ", feedbackNode=" + feedbackNode +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeLong(timeStamp);
        dest.writeDouble(toRoadStartDist);
        dest.writeDouble(toRoadEndDist);
        // Written last, so the Parcel constructor reads it after the two distances.
        dest.writeParcelableArray(feedbackNode, flags);
    }
}
