/*
 * Base point-of-interest record that carries names, position, type, nested entrance, sub-point and
 * photo lists, and a free-form Bundle through a Parcel. The rating string has no slot of its own
 * in the parcel. writeToParcel stores it in extraData under the key naviSdkPoiRating, and the
 * parcel constructor pulls it back out and deletes the key, so readers see it only in poiRating.
 * Subclasses append their fields after the Bundle, so the field order here fixes where every
 * subclass field sits.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.PoiType;

import java.util.ArrayList;

public class MapPoiInfo implements Parcelable {
    //name
    public String name;
    //uid
    public String uid;
    //距离当前位置的距离
    public int distance;
    //address
    public String address;
    //phoneNumber
    public String phoneNumber;
    //poiDesc
    public String poiDesc;
    //latLng
    public LatLng latLng;
    //poi点类型
    public PoiType poiType;

    //入口点
    public ArrayList<SubPoiInfo> entrancePoiList = new ArrayList<>();
    //子点
    public ArrayList<SubPoiInfo> subPoiInfoList = new ArrayList<>();
    //POI点图片信息
    public ArrayList<Photo> photoList = new ArrayList<>();
    //额外的数据
    public Bundle extraData = new Bundle();

    //poi评分信息
    public String poiRating;

    public MapPoiInfo() {
    }

    public MapPoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        distance = in.readInt();
        address = in.readString();
        phoneNumber = in.readString();
        poiDesc = in.readString();
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        poiType = in.readParcelable(PoiType.class.getClassLoader());
        // A list written as null by writeTypedList comes back as null here, not empty, so the
        // initial empty lists are replaced either way.
        entrancePoiList = in.createTypedArrayList(SubPoiInfo.CREATOR);
        subPoiInfoList = in.createTypedArrayList(SubPoiInfo.CREATOR);
        photoList = in.createTypedArrayList(Photo.CREATOR);
        extraData = in.readBundle();
        if (extraData != null) {
            // Setting the class loader lets Parcelable values stored in the bundle unmarshal using
            // this module's classes.
            extraData.setClassLoader(MapPoiInfo.class.getClassLoader());
        }
        // If the key is absent, poiRating stays null; if the key maps to null, getString returns
        // "-1". Removing the key keeps the rating out of extraData after the round trip.
        if (extraData != null && extraData.containsKey("naviSdkPoiRating")) {
            Log.d("MapPoiInfo", "getPoiRating:extraData=" +extraData);
            poiRating = extraData.getString("naviSdkPoiRating", "-1");
            extraData.remove("naviSdkPoiRating");
        }
    }


    public static final Creator<MapPoiInfo> CREATOR = new Creator<MapPoiInfo>() {
        @Override
        public MapPoiInfo createFromParcel(Parcel in) {
            return new MapPoiInfo(in);
        }

        @Override
        public MapPoiInfo[] newArray(int size) {
            return new MapPoiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeInt(distance);
        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(poiDesc);
        dest.writeParcelable(latLng, flags);
        dest.writeParcelable(poiType, flags);
        dest.writeTypedList(entrancePoiList);
        dest.writeTypedList(subPoiInfoList);
        dest.writeTypedList(photoList);

        // A null bundle is replaced so the rating can always be stored, and the new Bundle is
        // assigned to this object's own field.
        if (extraData == null) {
            Log.d("MapPoiInfo", "extraData == null");
            extraData = new Bundle();
        }
        // This writes into the live extraData, so the key remains in this object after writing. A
        // null rating is sent as "-1", which the reader then sees as poiRating "-1" rather than
        // null.
        extraData.putString("naviSdkPoiRating", poiRating != null ? poiRating : "-1");

        if (extraData != null) {
            extraData.setClassLoader(MapPoiInfo.class.getClassLoader());
        }

        dest.writeBundle(extraData);
    }

    @Override
    public String toString() {
        return "MapPoiInfo{" +
                "name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", distance=" + distance +
                ", address='" + address + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", poiDesc='" + poiDesc + '\'' +
                ", latLng=" + latLng +
                ", poiType=" + poiType +
                ", entrancePoiList=" + entrancePoiList +
                ", subPoiInfoList=" + subPoiInfoList +
                ", photoList=" + photoList +
                ", extradata=" + extraData +
                ", poiRating=" + poiRating +
                '}';
    }
}
