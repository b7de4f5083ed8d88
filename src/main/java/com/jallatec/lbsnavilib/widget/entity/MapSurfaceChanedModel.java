/*
 * Parcelable model that carries a single show-surface flag on top of the BaseWidgetModel fields.
 * The flag is written as a byte after the base fields and read back as true for any nonzero byte.
 * Instances come only from a Parcel, through CREATOR.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapSurfaceChanedModel extends BaseWidgetModel {
    public static final Parcelable.Creator<MapSurfaceChanedModel> CREATOR = new Parcelable.Creator<MapSurfaceChanedModel>() {
        @Override
        public MapSurfaceChanedModel createFromParcel(Parcel in) {
            return new MapSurfaceChanedModel(in);
        }

        @Override
        public MapSurfaceChanedModel[] newArray(int size) {
            return new MapSurfaceChanedModel[size];
        }
    };
    public boolean showSurfaceView;

    public MapSurfaceChanedModel(Parcel in) {
        super(in);
        this.showSurfaceView = in.readByte() != 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapSurfaceChanedModel{");
        sb.append("bShowSurfaceView=").append(this.showSurfaceView);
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
        // Must stay in step with the readByte in the Parcel constructor; writing it before
        // super.writeToParcel would shift every base field.
        dest.writeByte(this.showSurfaceView ? (byte) 1 : (byte) 0);
    }

    // Always throws; instances are created from a Parcel.
    public MapSurfaceChanedModel() {
        super();
        throw null;
    }
}
