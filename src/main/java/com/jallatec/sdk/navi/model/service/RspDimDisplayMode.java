/*
 * Carries a dim display mode value as a response model that can be sent across Android processes
 * as a Parcel. The public constructor builds it from an existing NaviBaseModel, copying its base
 * fields and stamping protocol ID 4108. writeToParcel and the Parcel constructor must handle the
 * base fields first and the mode int second, in the same order.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RspDimDisplayMode extends NaviBaseModel {

    /**
     * Android calls this to rebuild instances, and it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<RspDimDisplayMode> CREATOR = new Parcelable.Creator<RspDimDisplayMode>() {
        @Override
        public RspDimDisplayMode createFromParcel(Parcel source) {
            return new RspDimDisplayMode(source);
        }

        @Override
        public RspDimDisplayMode[] newArray(int size) {
            return new RspDimDisplayMode[size];
        }
    };
    /**
     * Holds one of the DimDisplayType constants. The IntDef check runs only at compile time, so
     * any int is accepted when the code runs.
     */
    private int dimDisplayType;
    @DimDisplayType
    public static final int DIM_DISPLAY_INIT = 0;

    @DimDisplayType
    public static final int DIM_DISPLAY_FULL = 2;
    @DimDisplayType
    public static final int DIM_DISPLAY_AR = 3;


    @DimDisplayType
    public static final int DIM_DISPLAY_DEFAULAT = 100;



    public RspDimDisplayMode(NaviBaseModel baseModel, @DimDisplayType int displayMode) {
        // Base info is copied first, so the protocol ID set next replaces any ID copied from
        // baseModel.
        copyBaseInfo(baseModel);
        setProtocolID(4108);
        this.setDimDisplayMode(displayMode);
    }


    @DimDisplayType
    public int getDimDisplayMode() {
        return dimDisplayType;
    }

    public void setDimDisplayMode(@DimDisplayType int dimDisplayType) {
        this.dimDisplayType = dimDisplayType;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RspDimDisplayMode{");
        sb.append("dimDisplayType=").append(dimDisplayType);
        sb.append("{base=").append(super.toString()).append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; the Parcel constructor reads it after super(in), so the
        // two orders must stay in step.
        dest.writeInt(this.dimDisplayType);
    }

    public RspDimDisplayMode(Parcel in) {
        super(in);
        this.dimDisplayType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Dim display mode types.
     */
    @IntDef(
            value = {
                    DIM_DISPLAY_DEFAULAT,
                    DIM_DISPLAY_INIT,
                    DIM_DISPLAY_FULL,
                    DIM_DISPLAY_AR
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    public @interface DimDisplayType {

    }

}
