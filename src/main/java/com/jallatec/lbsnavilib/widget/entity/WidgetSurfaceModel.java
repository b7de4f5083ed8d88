/*
 * Parcelable model that passes an android.view.Surface with an action code, two pairs of int sizes
 * and two double offsets, after the BaseWidgetModel fields. writeToParcel writes the base fields,
 * the Surface, the ints action, height, width, roadHeight and roadWidth, then offsetX and offsetY.
 * The Parcel constructor reads them back in the same order. Instances come only from a Parcel,
 * through CREATOR.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

public class WidgetSurfaceModel extends BaseWidgetModel {
    public static final Parcelable.Creator<WidgetSurfaceModel> CREATOR = new Parcelable.Creator<WidgetSurfaceModel>() {
        @Override
        public WidgetSurfaceModel createFromParcel(Parcel in) {
            return new WidgetSurfaceModel(in);
        }

        @Override
        public WidgetSurfaceModel[] newArray(int size) {
            return new WidgetSurfaceModel[size];
        }
    };
    public int action;
    public int height;
    public double offsetX;
    public double offsetY;
    public int roadHeight;
    public int roadWidth;
    public Surface surface;
    public int width;

    public WidgetSurfaceModel(Parcel in) {
        super(in);
        // Surface implements Parcelable, so the surface itself travels in the parcel and is
        // rebuilt on the reading side; a null surface round-trips as null.
        this.surface = (Surface) in.readParcelable(Surface.class.getClassLoader());
        this.action = in.readInt();
        // height is read before width, matching the write order; since both are ints, swapping
        // these reads would silently exchange the two.
        this.height = in.readInt();
        this.width = in.readInt();
        this.roadHeight = in.readInt();
        this.roadWidth = in.readInt();
        // The offsets are doubles, eight bytes each, and are the last values on the wire.
        this.offsetX = in.readDouble();
        this.offsetY = in.readDouble();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WidgetSurfaceModel{");
        sb.append(", widgetSurface=").append(this.surface);
        sb.append(", action=").append(this.action);
        sb.append(", height=").append(this.height);
        sb.append(", width=").append(this.width);
        sb.append(", roadHeight=").append(this.roadHeight);
        sb.append(", roadWidth=").append(this.roadWidth);
        sb.append(", offsetX=").append(this.offsetX);
        sb.append(", offsetY=").append(this.offsetY);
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
        dest.writeParcelable(this.surface, flags);
        dest.writeInt(this.action);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeInt(this.roadHeight);
        dest.writeInt(this.roadWidth);
        dest.writeDouble(this.offsetX);
        dest.writeDouble(this.offsetY);
    }

    // Always throws; instances are created from a Parcel.
    public WidgetSurfaceModel() {
        super();
        throw null;
    }
}
