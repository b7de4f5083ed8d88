package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 是否显示交通信息
 */
public class SwitchTrafficRequest extends NaviBaseModel {
    public boolean switchOn;

    public SwitchTrafficRequest() {
    }

    /**
     * Base fields come first, then one byte for switchOn. Any nonzero value reads as true.
     */
    public SwitchTrafficRequest(Parcel in) {
        super(in);
        switchOn = in.readByte() != 0;
    }

    public static final Creator<SwitchTrafficRequest> CREATOR = new Creator<SwitchTrafficRequest>() {
        @Override
        public SwitchTrafficRequest createFromParcel(Parcel in) {
            return new SwitchTrafficRequest(in);
        }

        @Override
        public SwitchTrafficRequest[] newArray(int size) {
            return new SwitchTrafficRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SwitchTrafficRequest{" +
                "switchOn=" + switchOn +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Encodes true as 1 and false as 0 to match the readByte in the Parcel constructor.
        dest.writeByte((byte) (switchOn ? 1 : 0));
    }
}
