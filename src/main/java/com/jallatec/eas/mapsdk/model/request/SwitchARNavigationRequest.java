package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Toggle request for AR navigation, sent as one byte after the base fields.
 */
public class SwitchARNavigationRequest extends NaviBaseModel {

    public boolean switchAROn;

    public SwitchARNavigationRequest() {
    }

    public SwitchARNavigationRequest(Parcel in) {
        super(in);
        // Nonzero means on. The writer only sends 1 for true and 0 for false.
        switchAROn = in.readByte() != 0;
    }

    public static final Creator<SwitchARNavigationRequest> CREATOR = new Creator<SwitchARNavigationRequest>() {
        @Override
        public SwitchARNavigationRequest createFromParcel(Parcel in) {
            return new SwitchARNavigationRequest(in);
        }

        @Override
        public SwitchARNavigationRequest[] newArray(int size) {
            return new SwitchARNavigationRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SwitchARNavigationRequest{" +
                "switchAROn=" + switchAROn +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (switchAROn ? 1 : 0));
    }
}
