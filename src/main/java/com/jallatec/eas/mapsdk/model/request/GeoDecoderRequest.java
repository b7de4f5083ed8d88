/*
 * Wraps one coordinate pair in a reverse-geocoding request. The coordinate is nested as a
 * Parcelable after the base model's data and restored at the same position.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 逆地理编码
 */
public class GeoDecoderRequest extends NaviBaseModel {
    public GeoDecoderRequest() {
    }

    /**
     * 需要逆地理编码的经纬度
     */
    public LatLng latLng;

    @Override
    public final String toString() {
        return "GeoDecoderRequest{" +
                "latLng=" + latLng +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the concrete class name before the object, which is why the
        // reader supplies LatLng's class loader. A null latLng, the default for a no-arg instance,
        // comes back as null.
        dest.writeParcelable(this.latLng, flags);
    }

    public GeoDecoderRequest(Parcel in) {
        super(in);
        // This is read after super(in) so that it lines up with the write order.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Creator<GeoDecoderRequest> CREATOR =
            new Creator<GeoDecoderRequest>() {
                @Override
                public GeoDecoderRequest createFromParcel(Parcel source) {
                    return new GeoDecoderRequest(source);
                }

                @Override
                public GeoDecoderRequest[] newArray(int size) {
                    return new GeoDecoderRequest[size];
                }
            };
}
