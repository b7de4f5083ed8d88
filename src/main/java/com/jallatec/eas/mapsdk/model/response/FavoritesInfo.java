/*
 * Wraps the favorite-place list of the signed-in account in a Parcelable; the list is written
 * after the base model's data and read back in the same order through CREATOR and the Parcel
 * constructor.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.FavoritePoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 登录帐号关联的收藏夹信息
 */
public class FavoritesInfo extends NaviBaseModel {
    /**
     * Starts empty, so a new instance parcels an empty list unless a caller sets the field to
     * null.
     */
    public ArrayList<FavoritePoiInfo> favoritePoiInfoList = new ArrayList<>();

    @Override
    public String toString() {
        return "FavoritesInfo{" +
                "favoritePoiInfoList=" + favoritePoiInfoList +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.favoritePoiInfoList);
    }

    public FavoritesInfo() {
    }

    public FavoritesInfo(Parcel in) {
        super(in);
        // createTypedArrayList returns null when the writer had a null list, so after unparcelling
        // this field can be null instead of empty.
        this.favoritePoiInfoList = in.createTypedArrayList(FavoritePoiInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FavoritesInfo> CREATOR = new Parcelable.Creator<FavoritesInfo>() {
        @Override
        public FavoritesInfo createFromParcel(Parcel source) {return new FavoritesInfo(source);}

        @Override
        public FavoritesInfo[] newArray(int size) {return new FavoritesInfo[size];}
    };
}
