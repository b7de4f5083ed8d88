/*
 * Bundles a POI, an int favorite type and an int action code into a Parcelable request that edits
 * a favorite entry. The fields go into the parcel after the base model's data in the order type,
 * action, POI, and the Parcel constructor reads them in exactly that order. Changing either side
 * alone misaligns every read that follows.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 编辑收藏数据
 */
public class EditFavoriteRequest extends NaviBaseModel {
    public EditFavoriteRequest() {
    }

    public MapPoiInfo poiInfo;

    /**
     * 收藏类型
     */
    public int favoriteType;

    /**
     * MapPoiInfo 的处理方式 action
     */
    public int action;


    @Override
    public final String toString() {
        return "EditFavoriteRequest{" +
                "favoriteType=" + favoriteType +
                ", action=" + action +
                ", poiInfo=" + poiInfo +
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
        dest.writeInt(this.favoriteType);
        dest.writeInt(this.action);
        // The POI goes last and is written together with its class name, which is why the reader
        // passes MapPoiInfo's class loader to resolve it. A null POI comes back as null.
        dest.writeParcelable(this.poiInfo, flags);
    }

    public EditFavoriteRequest(Parcel in) {
        super(in);
        this.favoriteType = in.readInt();
        this.action = in.readInt();
        this.poiInfo = in.readParcelable(MapPoiInfo.class.getClassLoader());
    }

    public static final Creator<EditFavoriteRequest> CREATOR =
            new Creator<EditFavoriteRequest>() {
                @Override
                public EditFavoriteRequest createFromParcel(Parcel source) {
                    return new EditFavoriteRequest(source);
                }

                @Override
                public EditFavoriteRequest[] newArray(int size) {
                    return new EditFavoriteRequest[size];
                }
            };
}
