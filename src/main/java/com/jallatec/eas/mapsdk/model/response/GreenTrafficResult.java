/*
 * Reports whether the current road falls under the green-travel lane rule, with lane data for the
 * current and next segments and the distance between their starts, packaged as a Parcelable. The
 * parcel order differs from field declaration order: the three ints go first and the two segment
 * objects last, and the constructor reads in that same order.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.TrafficSegInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取绿色通行结果对象
 */
public class GreenTrafficResult extends NaviBaseModel {
    /**
     * 0：非全路径规划状态下，通过在线车道线服务，查询路段是否适用于绿色通行规则
     * 1：全路径规划状态下，通过在线车道线服务或本地数据，查询路段是否适用于绿色通行规则
     */
    public int guideStatus;

    /**
     * 当前所在道路是否适用绿色通行规则 (0：否，1：是）
     */
    public int roadType;

    /**
     * 当前路段的车道信息
     */
    public TrafficSegInfo currentTrafficSegInfo;

    /**
     * 下一路段的车道信息
     */
    public TrafficSegInfo nextTrafficSegInfo;

    /**
     * 当前所在路段开始处，到下一路段开始处的距离（单位：米)
     */
    public int toNextTrafficDistance;

    @Override
    public String toString() {
        return "GreenTrafficResult{" +
                "guideStatus=" + guideStatus +
                ", roadType=" + roadType +
                ", currentTrafficSegInfo=" + currentTrafficSegInfo +
                ", nextTrafficSegInfo=" + nextTrafficSegInfo +
                ", toNextTrafficDistance=" + toNextTrafficDistance +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.guideStatus);
        dest.writeInt(this.roadType);
        // The distance is written before the segment objects, unlike the declaration order; the
        // constructor mirrors this, so any reorder must be made on both sides.
        dest.writeInt(this.toNextTrafficDistance);
        // writeParcelable records the class name ahead of the data, and a null segment is stored
        // as a null marker that reads back as null.
        dest.writeParcelable(this.currentTrafficSegInfo, flags);
        dest.writeParcelable(this.nextTrafficSegInfo, flags);
    }

    public GreenTrafficResult() {
    }

    public GreenTrafficResult(Parcel in) {
        super(in);
        this.guideStatus = in.readInt();
        this.roadType = in.readInt();
        this.toNextTrafficDistance = in.readInt();
        // TrafficSegInfo's class loader is passed so the recorded class name can be resolved when
        // reading.
        this.currentTrafficSegInfo = in.readParcelable(TrafficSegInfo.class.getClassLoader());
        this.nextTrafficSegInfo = in.readParcelable(TrafficSegInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GreenTrafficResult> CREATOR
            = new Parcelable.Creator<GreenTrafficResult>() {
        @Override
        public GreenTrafficResult createFromParcel(Parcel source) {return new GreenTrafficResult(source);}

        @Override
        public GreenTrafficResult[] newArray(int size) {return new GreenTrafficResult[size];}
    };
}
