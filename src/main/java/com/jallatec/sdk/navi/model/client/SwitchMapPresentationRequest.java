/*
 * Models a request, tagged with protocol ID 0x100D in its base model, that carries an operation
 * type, a screen mode and a screenWidow value, all as plain ints. It is Parcelable: writeToParcel
 * writes the base state and then the three ints, and the Parcel constructor reads them back in
 * that same order, so the two methods must change together.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class SwitchMapPresentationRequest extends NaviBaseModel {
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperateType{}

    /**
     * Values for operateType; the setters store any int without checking it against these.
     */
    public static final int OPERATE_TYPE_OPEN = 0;
    public static final int OPERATE_TYPE_CLOSE = 1;
    public static final int OPERATE_TYPE_CLOSE_ALL = 2;


    private int operateType;
    private int screenMode;
    private int screenWidow;

    /**
     * The argument order here (screenMode first) differs from the field order used in the parcel.
     */
    public SwitchMapPresentationRequest(int screenMode, @OperateType int operateType, int screenWidow) {
        super();

        // The protocol ID is set on the base model before any field is assigned.
        setProtocolID(0x100D);

        setScreenMode(screenMode);
        setOperateType(operateType);
        setScreenWidow(screenWidow);
    }

    public int getOperateType() {
        return operateType;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getScreenWidow() {
        return screenWidow;
    }

    public void setOperateType(@OperateType int operateType) {
        this.operateType = operateType;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setScreenWidow(int screenWidow) {
        this.screenWidow = screenWidow;
    }

    @Override
    public String toString() {
        return  "SwitchMapPresentationRequest{" +
                "screenMode=" + screenMode + "," +
                "operateType=" + operateType + "," +
                "screenWidow="+ screenWidow +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state is written first, so the base class reads it back in super(in) before the
        // three ints.
        super.writeToParcel(dest, flags);
        dest.writeInt(operateType);
        dest.writeInt(screenMode);
        dest.writeInt(screenWidow);
    }

    public SwitchMapPresentationRequest(Parcel in) {
        super(in);
        // Reads must follow the write order: operateType, screenMode, screenWidow.
        operateType = in.readInt();
        screenMode = in.readInt();
        screenWidow = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SwitchMapPresentationRequest> CREATOR = new Parcelable.Creator<SwitchMapPresentationRequest>() {
        @Override
        public final SwitchMapPresentationRequest createFromParcel(Parcel in) {
            return new SwitchMapPresentationRequest(in);
        }

        @Override
        public final SwitchMapPresentationRequest[] newArray(int size) {
            return new SwitchMapPresentationRequest[size];
        }
    };
}
