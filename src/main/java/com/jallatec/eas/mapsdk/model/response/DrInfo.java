package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 自车相关信息
 */
public class DrInfo extends NaviBaseModel {

    /**
     * 自车位置信息
     */
    public DrAutoInfo drAutoInfo;

    /**
     * 自车道路信息
     */
    public DrFeedback drFeedback;

    public DrInfo() {
    }

    /**
     * Either nested model can be null, both on the writing side and after reading.
     */
    public DrInfo(Parcel in) {
        super(in);
        drAutoInfo = in.readParcelable(DrAutoInfo.class.getClassLoader());
        drFeedback = in.readParcelable(DrFeedback.class.getClassLoader());
    }

    public static final Creator<DrInfo> CREATOR = new Creator<DrInfo>() {
        @Override
        public DrInfo createFromParcel(Parcel in) {
            return new DrInfo(in);
        }

        @Override
        public DrInfo[] newArray(int size) {
            return new DrInfo[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "DrInfo{" +
                "drAutoInfo=" + drAutoInfo +
                ", drFeedback=" + drFeedback +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(drAutoInfo, flags);
        dest.writeParcelable(drFeedback, flags);
    }
    /**
     * Pushes the vendor down to the nested models so they match this one. The null checks are
     * needed because either model may be absent after unparceling.
     */
    @Override
    public final void setMapVendor(final int vendor) {
        super.setMapVendor(vendor);
        if (drAutoInfo != null) {
            drAutoInfo.setMapVendor(vendor);
        }
        if (drFeedback != null) {
            drFeedback.setMapVendor(vendor);
        }
    }

}
