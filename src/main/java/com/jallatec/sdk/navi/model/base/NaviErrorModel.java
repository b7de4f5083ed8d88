/*
 * Answer that carries the base fields of the request it fails, plus an error code and an optional
 * error text. Because the request constructor copies the callbackId, the reply matches its
 * request. In the parcel the two error fields follow the base fields.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;

/**
 * Failure answer to a request: the request's base info plus an error code.
 */
public class NaviErrorModel extends NaviBaseModel {
    private int errorCode;
    private String errorString;

    /**
     * A null request leaves the model with its own newly drawn callbackId and default base fields.
     */
    public NaviErrorModel(NaviBaseModel request) {
        copyBaseInfo(request);
    }

    /**
     * Protected, but reachable by CREATOR because CREATOR is nested in this class.
     */
    protected NaviErrorModel(Parcel in) {
        super(in);
        errorCode = in.readInt();
        errorString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so the parcel constructor can read them through super(in)
        // before the error fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorString);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    @Override
    public String toString() {
        return "NaviErrorModel{errorCode=" + errorCode + ", errorString='" + errorString + "', {base=" + super.toString() + "}}";
    }

    public static final Creator<NaviErrorModel> CREATOR = new Creator<NaviErrorModel>() {
        @Override
        public NaviErrorModel createFromParcel(Parcel source) {
            return new NaviErrorModel(source);
        }

        @Override
        public NaviErrorModel[] newArray(int size) {
            return new NaviErrorModel[size];
        }
    };
}
