/*
 * Parcelable model carrying a mute state code and a toast flag, appended after the BaseWidgetModel
 * fields. The Parcel constructor reads the int and then the byte, in the order writeToParcel
 * writes them.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MuteStateModel extends BaseWidgetModel {
    public static final Parcelable.Creator<MuteStateModel> CREATOR = new Parcelable.Creator<MuteStateModel>() {
        @Override
        public MuteStateModel createFromParcel(Parcel in) {
            return new MuteStateModel(in);
        }

        @Override
        public MuteStateModel[] newArray(int size) {
            return new MuteStateModel[size];
        }
    };
    /**
     * Carried as a raw int; this class gives no meaning to its values.
     */
    public int muteState;
    public boolean showToast;

    public MuteStateModel(Parcel in) {
        super(in);
        this.muteState = in.readInt();
        // The flag is a byte on the wire, written as 1 or 0, and any nonzero value reads as true.
        this.showToast = in.readByte() != 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MuteStateModel{");
        sb.append("muteState=").append(this.muteState);
        sb.append("bShowToast=").append(this.showToast);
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
        dest.writeInt(this.muteState);
        dest.writeByte(this.showToast ? (byte) 1 : (byte) 0);
    }
}
