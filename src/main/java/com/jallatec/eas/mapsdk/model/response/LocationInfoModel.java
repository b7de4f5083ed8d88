/*
 * Carries a LatLng and nine address strings, from country down to a formatted address, through a
 * Parcel after the base-class fields. All nine strings share one type, so the Parcel cannot detect
 * a misordered read. The constructor and writeToParcel must therefore keep the same order of ten
 * values.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class LocationInfoModel extends NaviBaseModel {
    public LatLng latLng;
    public String country;
    public String countryCode;
    public String province;
    public String city;
    public String cityCode;
    public String adname;
    public String adcode;
    public String address;
    public String formattedAddress;

    public LocationInfoModel() {
    }

    public LocationInfoModel(Parcel in) {
        super(in);
        // The LatLng class loader lets the Parcel create the written class, and a null latLng
        // written by writeParcelable reads back as null.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        // Each readString returns null when null was written, so any of these string fields may be
        // null after unmarshalling.
        this.country = in.readString();
        this.countryCode = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.adname = in.readString();
        this.adcode = in.readString();
        this.address = in.readString();
        this.formattedAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data goes first, matching the super(in) call that starts the constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.adname);
        dest.writeString(this.adcode);
        dest.writeString(this.address);
        dest.writeString(this.formattedAddress);
    }

    public static final Creator<LocationInfoModel> CREATOR = new Creator<LocationInfoModel>() {
        @Override
        public LocationInfoModel createFromParcel(Parcel in) {
            return new LocationInfoModel(in);
        }

        @Override
        public LocationInfoModel[] newArray(int size) {
            return new LocationInfoModel[size];
        }
    };

    @Override
    public String toString() {
        // The formattedAddress value is printed under the label formatedAddress, so log searches
        // must use that spelling.
        return "LocationInfoModel{" +
                "latLng=" + latLng +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", adname='" + adname + '\'' +
                ", adcode='" + adcode + '\'' +
                ", address='" + address + '\'' +
                ", formatedAddress='" + formattedAddress + '\'' +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
