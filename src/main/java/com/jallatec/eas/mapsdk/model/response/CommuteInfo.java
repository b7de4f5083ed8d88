package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 上下班信息
 */
public class CommuteInfo extends NaviBaseModel {

    /**
     * 通勤类型
     */
    public int commuteType;

    /**
     * 路况信息
     */
    public TrafficConditionInfo trafficConditionInfo;


    /**
     * commuteType comes first, then the nested TrafficConditionInfo. The nested object is null if
     * null was written, and its class loader lets the nested type be resolved.
     */
    public CommuteInfo(Parcel in) {
        super(in);
        commuteType = in.readInt();
        trafficConditionInfo = in.readParcelable(TrafficConditionInfo.class.getClassLoader());
    }

    /**
     * throw null raises a NullPointerException, so instances come only from the Parcel
     * constructor.
     */
    public CommuteInfo() {
        // Always throws; instances are only created from a Parcel.
        throw null;
    }

    public static final Creator<CommuteInfo> CREATOR = new Creator<CommuteInfo>() {
        @Override
        public CommuteInfo createFromParcel(Parcel in) {
            return new CommuteInfo(in);
        }

        @Override
        public CommuteInfo[] newArray(int size) {
            return new CommuteInfo[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "CommuteInfo{" +
                "commuteType=" + commuteType +
                ", trafficConditionInfo=" + trafficConditionInfo +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(commuteType);
        dest.writeParcelable(trafficConditionInfo, flags);
    }
}
