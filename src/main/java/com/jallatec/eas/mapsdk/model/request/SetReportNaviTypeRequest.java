/*
 * Parcelable request carrying one int, reportType, after the base model's fields. The type code is
 * passed through without a check, so any int value makes the round trip. The constructor reads the
 * fields in the order that writeToParcel writes them.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SetReportNaviTypeRequest extends NaviBaseModel {
    public SetReportNaviTypeRequest(Parcel in) {
        super(in);
        // Read after super(in), in the slot written last by writeToParcel.
        reportType = in.readInt();
    }

    public static final Parcelable.Creator<SetReportNaviTypeRequest> CREATOR = new Parcelable.Creator<SetReportNaviTypeRequest>() {
        @Override
        public SetReportNaviTypeRequest createFromParcel(Parcel in) {
            return new SetReportNaviTypeRequest(in);
        }

        @Override
        public SetReportNaviTypeRequest[] newArray(int size) {
            return new SetReportNaviTypeRequest[size];
        }
    };

    public int reportType;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SetReportNaviTypeRequest{");
        // For reportType 1 the result is SetReportNaviTypeRequest{reportType=1, {base=...}; }.
        sb.append("reportType=").append(reportType);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * reportType stays 0 until a caller sets it.
     */
    public SetReportNaviTypeRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The order must match the constructor: base first, then this int.
        dest.writeInt(reportType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
