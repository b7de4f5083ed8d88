/*
 * Parcelable model that adds no fields of its own. It writes and reads only the BaseWidgetModel
 * fields, so its class and CREATOR are all that set it apart from the base model on the wire.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetRefreshModel extends BaseWidgetModel {
    public static final Parcelable.Creator<WidgetRefreshModel> CREATOR = new Parcelable.Creator<WidgetRefreshModel>() {
        @Override
        public WidgetRefreshModel createFromParcel(Parcel in) {
            return new WidgetRefreshModel(in);
        }

        @Override
        public WidgetRefreshModel[] newArray(int size) {
            return new WidgetRefreshModel[size];
        }
    };

    public WidgetRefreshModel(Parcel in) {
        super(in);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WidgetRefreshModel{");
        // With no fields of its own, the text reads WidgetRefreshModel{, {base=...}; }.
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
