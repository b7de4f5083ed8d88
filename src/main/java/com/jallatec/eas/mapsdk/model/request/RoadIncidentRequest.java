/*
 * Parcels a road incident as an int code plus a message string, after the base model's fields.
 * Writer and reader both use the order base, type, message. A mismatch would make each side
 * misread the other's slots.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class RoadIncidentRequest extends NaviBaseModel {
    public RoadIncidentRequest(Parcel in) {
        super(in);
        // The int comes before the string, matching writeToParcel.
        roadIncidentType = in.readInt();
        // A null message is kept as null, because writeString can encode null and readString
        // returns it.
        roadIncidentMsg = in.readString();
    }

    public static final Parcelable.Creator<RoadIncidentRequest> CREATOR = new Parcelable.Creator<RoadIncidentRequest>() {
        @Override
        public RoadIncidentRequest createFromParcel(Parcel in) {
            return new RoadIncidentRequest(in);
        }

        @Override
        public RoadIncidentRequest[] newArray(int size) {
            return new RoadIncidentRequest[size];
        }
    };

    public int roadIncidentType;
    public String roadIncidentMsg;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RoadIncidentRequest{");
        sb.append("roadIncidentType=").append(roadIncidentType);
        // Type 3 with the message "closed" prints RoadIncidentRequest{roadIncidentType=3,
        // roadIncidentMsg='closed', {base=...}; }.
        sb.append(", roadIncidentMsg='").append(roadIncidentMsg).append('\'');
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    public RoadIncidentRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(roadIncidentType);
        // Written last, so it must be read last.
        dest.writeString(roadIncidentMsg);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
