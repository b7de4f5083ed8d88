/*
 * Image entry for a point of interest, holding a url and a title, used as the element type of
 * MapPoiInfo.photoList. It parcels as two strings, url first then title, and a null string is
 * written and read back as null.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：poi图片信息
 */
public class Photo implements Parcelable {

    //photo url
    public String url;
    //photo title
    public String title;

    public Photo() {
        // Always throws a NullPointerException.
        throw null;
    }

    public Photo(Parcel in) {
        // Reads in the same order as writeToParcel, so the url is never read into title.
        url = in.readString();
        title = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
    }

    @Override
    public String toString() {
        return "Photo{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
