/*
 * Returns a result code and message through an Android Parcel, written and read after the
 * NaviBaseModel base part, int before string.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class VrCmdExecResult extends NaviBaseModel {
    public int    vrResultCode;
    public String vrResultMsg;

    // Not meant to be used; instances are created from a parcel.
    public VrCmdExecResult() {
        // throw null gives a NullPointerException, so only the Parcel constructor yields an
        // instance.
        throw null;
    }

    public final String toString() {
        return "VrCmdExecResult{vrResultCode=" + this.vrResultCode + ", vrResultMsg=\'" + this.vrResultMsg + '\'' + ", {base=" + super.toString() + "}; " + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.vrResultCode);
        dest.writeString(this.vrResultMsg);
    }

    /**
     * super(in) must run first because writeToParcel wrote the base part ahead of the code and
     * message.
     */
    public VrCmdExecResult(Parcel in) {
        super(in);
        this.vrResultCode = in.readInt();
        this.vrResultMsg = in.readString();
    }

    public static final Creator<VrCmdExecResult> CREATOR = new Creator<VrCmdExecResult>() {
        public VrCmdExecResult createFromParcel(Parcel source) {
            return new VrCmdExecResult(source);
        }

        public VrCmdExecResult[] newArray(int size) {
            return new VrCmdExecResult[size];
        }
    };
}
