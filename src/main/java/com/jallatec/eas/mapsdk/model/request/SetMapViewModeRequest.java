/*
 * Parcelable request with a single int, mapViewMode, carried after the base model's fields. The
 * mode codes are not defined or checked here and are copied as is. Writer and reader keep the same
 * order: base, then the mode.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SetMapViewModeRequest extends NaviBaseModel {
    public SetMapViewModeRequest(Parcel in) {
        super(in);
        // Reads the mode from the slot that follows the base fields.
        mapViewMode = in.readInt();
    }

    public static final Parcelable.Creator<SetMapViewModeRequest> CREATOR = new Parcelable.Creator<SetMapViewModeRequest>() {
        @Override
        public SetMapViewModeRequest createFromParcel(Parcel in) {
            return new SetMapViewModeRequest(in);
        }

        @Override
        public SetMapViewModeRequest[] newArray(int size) {
            return new SetMapViewModeRequest[size];
        }
    };

    public int mapViewMode;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SetMapViewModeRequest{");
        // For mapViewMode 2 this prints SetMapViewModeRequest{mapViewMode=2, {base=...}; }.
        sb.append("mapViewMode=").append(mapViewMode);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * mapViewMode starts at 0 until a caller sets it.
     */
    public SetMapViewModeRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The final write, matching the final read in the constructor.
        dest.writeInt(mapViewMode);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
