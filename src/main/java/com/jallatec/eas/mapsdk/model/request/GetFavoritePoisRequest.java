/*
 * Requests the favorite POIs of one favorite type. The type is a plain int code, written after the
 * base model's data and read back right after super(in).
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 获取收藏夹poi列表
 */
public class GetFavoritePoisRequest extends NaviBaseModel {
    public GetFavoritePoisRequest() {
    }

    /**
     * 收藏类型
     */
    public int favoriteType;


    @Override
    public final String toString() {
        return "GetFavoritePoisRequest{" +
                "favoriteType=" + favoriteType +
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
        // The int is the only subclass field, so the parcel layout is the base data followed by
        // four bytes. A request built with the no-arg constructor sends type 0.
        dest.writeInt(this.favoriteType);
    }

    public GetFavoritePoisRequest(Parcel in) {
        super(in);
        this.favoriteType = in.readInt();
    }

    public static final Creator<GetFavoritePoisRequest> CREATOR =
            new Creator<GetFavoritePoisRequest>() {
                @Override
                public GetFavoritePoisRequest createFromParcel(Parcel source) {
                    return new GetFavoritePoisRequest(source);
                }

                @Override
                public GetFavoritePoisRequest[] newArray(int size) {
                    return new GetFavoritePoisRequest[size];
                }
            };
}
