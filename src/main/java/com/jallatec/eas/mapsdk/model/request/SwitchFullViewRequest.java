package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Carries no fields of its own. Only the base model state crosses the Parcel, so the type itself
 * is the request.
 */
public class SwitchFullViewRequest extends NaviBaseModel {
    public SwitchFullViewRequest() {
    }

    public SwitchFullViewRequest(Parcel in) {
        super(in);
    }

    public static final Creator<SwitchFullViewRequest> CREATOR = new Creator<SwitchFullViewRequest>() {
        @Override
        public SwitchFullViewRequest createFromParcel(Parcel in) {
            return new SwitchFullViewRequest(in);
        }

        @Override
        public SwitchFullViewRequest[] newArray(int size) {
            return new SwitchFullViewRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Anything added here must also be read, in the same order, in the Parcel constructor.
        super.writeToParcel(dest, flags);
    }
}
