/*
 * Request with no fields of its own, so it is parcelled purely through the base model. Beyond the
 * base fields, only its type reaches the other side, and its toString is inherited.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class LaunchOfflineMapRequest extends NaviBaseModel {
    public LaunchOfflineMapRequest(Parcel in) {
        // Reads nothing past the base fields, matching writeToParcel.
        super(in);
    }

    public static final Parcelable.Creator<LaunchOfflineMapRequest> CREATOR = new Parcelable.Creator<LaunchOfflineMapRequest>() {
        @Override
        public LaunchOfflineMapRequest createFromParcel(Parcel in) {
            return new LaunchOfflineMapRequest(in);
        }

        @Override
        public LaunchOfflineMapRequest[] newArray(int size) {
            return new LaunchOfflineMapRequest[size];
        }
    };

    public LaunchOfflineMapRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes nothing beyond the base fields; adding a field here also requires a matching read
        // in the constructor.
        super.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are placed in the Parcel.
        return 0;
    }
}
