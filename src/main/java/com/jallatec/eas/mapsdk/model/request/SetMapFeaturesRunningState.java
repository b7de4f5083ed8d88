/*
 * Parcelable request carrying one int, mapFeaturesCanRun, after the base model's fields. The value
 * is not interpreted here; it is written and read back in the slot after the base data. The
 * constructor that CREATOR uses sits below the field, but it reads in the same order that
 * writeToParcel writes.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SetMapFeaturesRunningState extends NaviBaseModel {
    public static final Parcelable.Creator<SetMapFeaturesRunningState> CREATOR = new Parcelable.Creator<SetMapFeaturesRunningState>() {
        @Override
        public SetMapFeaturesRunningState createFromParcel(Parcel in) {
            return new SetMapFeaturesRunningState(in);
        }

        @Override
        public SetMapFeaturesRunningState[] newArray(int size) {
            return new SetMapFeaturesRunningState[size];
        }
    };

    public int mapFeaturesCanRun;

    /**
     * Leaves mapFeaturesCanRun at 0 until a caller sets it.
     */
    public SetMapFeaturesRunningState() {

    }


    /**
     * Called by CREATOR; base fields first, then the int.
     */
    public SetMapFeaturesRunningState(Parcel in) {
        super(in);
        mapFeaturesCanRun = in.readInt();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SetMapFeaturesRunningState{");
        // For mapFeaturesCanRun 1 this prints SetMapFeaturesRunningState{mapFeaturesCanRun=1,
        // {base=...}; }.
        sb.append("mapFeaturesCanRun=").append(mapFeaturesCanRun);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Must stay after the base write to match the constructor.
        dest.writeInt(mapFeaturesCanRun);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
