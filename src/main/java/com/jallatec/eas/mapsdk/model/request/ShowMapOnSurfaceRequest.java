package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.view.Surface;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Request that hands the map a Surface to draw on, with a forced width and height and an x/y
 * offset. The order of writes in writeToParcel is the wire format.
 */
public class ShowMapOnSurfaceRequest extends NaviBaseModel {
    /**
     * 当前上传入的Surface
     */
    public Surface surface;

    /**
     * 通过surface强制指定的地图宽度
     */
    public int width;

    /**
     * 通过surface强制指定的地图高度
     */
    public int height;

    /**
     * x方向上的偏移量
     */
    public int offsetX;

    /**
     * y方向上的偏移量
     */
    public int offsetY;

    public ShowMapOnSurfaceRequest() {
    }

    public ShowMapOnSurfaceRequest(Parcel in) {
        super(in);
        // Fields must be read in exactly the order writeToParcel writes them, after the base
        // fields. A null surface that was written comes back as null.
        surface = in.readParcelable(Surface.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
        offsetX = in.readInt();
        offsetY = in.readInt();
    }

    public static final Creator<ShowMapOnSurfaceRequest> CREATOR = new Creator<ShowMapOnSurfaceRequest>() {
        @Override
        public ShowMapOnSurfaceRequest createFromParcel(Parcel in) {
            return new ShowMapOnSurfaceRequest(in);
        }

        @Override
        public ShowMapOnSurfaceRequest[] newArray(int size) {
            return new ShowMapOnSurfaceRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ShowMapOnSurfaceRequest{" +
                "surface=" + surface +
                ", width=" + width +
                ", height=" + height +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Surface is itself Parcelable, so the receiver rebuilds it with readParcelable.
        dest.writeParcelable(surface, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
    }
}
