/*
 * Carries one voice-recognition command, encoded as a JSON string, to be executed. The string
 * follows the base model's data in the parcel and is read back from the same position.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 执行VR语音指令
 */
public class ExecVrCmdRequest extends NaviBaseModel {
    public ExecVrCmdRequest() {
    }

    /**
     * VR指令的JSON字符串
     */
    public String vrCmdJson;

    @Override
    public final String toString() {
        return "ExecVrCmdRequest{" +
                "vrCmdJson='" + vrCmdJson + '\'' +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The JSON is passed through as opaque text, with no parsing or checks here. A null string
        // is written as null, and readString returns null on the other side.
        dest.writeString(this.vrCmdJson);
    }

    public ExecVrCmdRequest(Parcel in) {
        super(in);
        this.vrCmdJson = in.readString();
    }

    public static final Creator<ExecVrCmdRequest> CREATOR =
            new Creator<ExecVrCmdRequest>() {
                @Override
                public ExecVrCmdRequest createFromParcel(Parcel source) {
                    return new ExecVrCmdRequest(source);
                }

                @Override
                public ExecVrCmdRequest[] newArray(int size) {
                    return new ExecVrCmdRequest[size];
                }
            };

}
