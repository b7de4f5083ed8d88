/*
 * Extends the widget model with two counters and two flags and passes them through an Android
 * Parcel. Both writeToParcel and the Parcel constructor handle the BaseWidgetModel part first,
 * which itself starts with NaviBaseModel, then the two ints, then the two flags.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;

public class ArrivedDestModel extends BaseWidgetModel {
    public int countdown;
    public int totalCount;
    public boolean isForceUpdate;
    public boolean isShowParkingInfo = false;

    public final String toString() {
        return "ArrivedDestModel{countdown=" + this.countdown + ", totalCount=" + this.totalCount + ", isForceUpdate=" + this.isForceUpdate + ", isShowParkingInfo=" + this.isShowParkingInfo + ", {base=" + super.toString() + "}; " + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.countdown);
        dest.writeInt(this.totalCount);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte)(this.isForceUpdate ? 1 : 0));
        dest.writeByte((byte)(this.isShowParkingInfo ? 1 : 0));
    }

    public ArrivedDestModel(Parcel in) {
        super(in);
        this.countdown = in.readInt();
        this.totalCount = in.readInt();
        this.isForceUpdate = in.readByte() != 0;
        this.isShowParkingInfo = in.readByte() != 0;
    }

    public static final Creator<ArrivedDestModel> CREATOR = new Creator<ArrivedDestModel>() {
        public ArrivedDestModel createFromParcel(Parcel source) {
            return new ArrivedDestModel(source);
        }

        public ArrivedDestModel[] newArray(int size) {
            return new ArrivedDestModel[size];
        }
    };
}
