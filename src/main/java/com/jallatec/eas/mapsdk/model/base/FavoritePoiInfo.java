/*
 * Point-of-interest record for a saved place, extending MapPoiInfo with one int type code. Its
 * parcel form is the full MapPoiInfo layout followed by that int. The parcel constructor and
 * writeToParcel must therefore keep the super call first and the int last.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;

/**
 * 描述：收藏点
 */
public class FavoritePoiInfo extends MapPoiInfo {
    //收藏点类型
    public int favoriteType;

    public FavoritePoiInfo() {
        // Always throws a NullPointerException.
        throw null;
    }

    public FavoritePoiInfo(Parcel in) {
        super(in);
        // Must stay after super(in), because the int sits behind the whole base record, including
        // its trailing Bundle.
        favoriteType = in.readInt();
    }

    public static final Creator<FavoritePoiInfo> CREATOR = new Creator<FavoritePoiInfo>() {
        @Override
        public FavoritePoiInfo createFromParcel(Parcel in) {
            return new FavoritePoiInfo(in);
        }

        @Override
        public FavoritePoiInfo[] newArray(int size) {
            return new FavoritePoiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(favoriteType);
    }

    @Override
    public String toString() {
        return "FavoritePoiInfo{" +
                "favoriteType=" + favoriteType + "; {" +
                "base=" + super.toString() +
                "}; " +
                '}';
    }
}
