/*
 * Parcelable model carrying icon data for the tbt and nextTbt entries: a Bitmap, two int ids and
 * two SVG strings, appended after the BaseWidgetModel fields. The Parcel constructor reads the
 * bitmap, then the id and SVG for tbt, then the id and SVG for nextTbt. This matches the order in
 * writeToParcel.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class TBTIconModel extends BaseWidgetModel {
    public static final Parcelable.Creator<TBTIconModel> CREATOR = new Parcelable.Creator<TBTIconModel>() {
        @Override
        public TBTIconModel createFromParcel(Parcel in) {
            return new TBTIconModel(in);
        }

        @Override
        public TBTIconModel[] newArray(int size) {
            return new TBTIconModel[size];
        }
    };
    public int nextTbtIconId;
    public String nextTbtSvg;
    public Bitmap tbtIcon;
    public int tbtIconId;
    public String tbtSvg;

    public TBTIconModel(Parcel in) {
        super(in);
        // The Bitmap is a nested Parcelable, so its pixel data travels in the same parcel; a null
        // tbtIcon round-trips as null.
        this.tbtIcon = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.tbtIconId = in.readInt();
        this.tbtSvg = in.readString();
        this.nextTbtIconId = in.readInt();
        this.nextTbtSvg = in.readString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TBTIconModel{");
        sb.append("tbtIcon=");
        // Logs the bitmap's byte count instead of the Bitmap object, for example 4096 for a 32x32
        // ARGB_8888 image; a null bitmap prints as the word null.
        sb.append(this.tbtIcon == null ? "null" : "bytecount:" + this.tbtIcon.getByteCount());
        sb.append(", tbtSvg='");
        sb.append(this.tbtSvg);
        sb.append('\'');
        sb.append(", tbtIconId=");
        sb.append(this.tbtIconId);
        sb.append(", nextTbtSvg='");
        sb.append(this.nextTbtSvg);
        sb.append('\'');
        sb.append(", nextTbtIconId=");
        sb.append(this.nextTbtIconId);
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
        dest.writeParcelable(this.tbtIcon, flags);
        dest.writeInt(this.tbtIconId);
        dest.writeString(this.tbtSvg);
        dest.writeInt(this.nextTbtIconId);
        dest.writeString(this.nextTbtSvg);
    }
}
