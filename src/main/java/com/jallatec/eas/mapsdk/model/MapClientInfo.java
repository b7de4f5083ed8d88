/*
 * Parcelable type that adds no fields of its own. Both the parcel constructor and writeToParcel
 * defer entirely to NaviBaseModel, so its parcel layout is exactly that of the base class.
 */
package com.jallatec.eas.mapsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class MapClientInfo extends NaviBaseModel {

    public MapClientInfo() {
    }

    public MapClientInfo(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild a MapClientInfo, rather than the base type, when the object is read
     * back from a parcel.
     */
    public static final Parcelable.Creator<MapClientInfo> CREATOR = new Parcelable.Creator<MapClientInfo>() {
        @Override
        public MapClientInfo createFromParcel(Parcel in) {
            return new MapClientInfo(in);
        }

        @Override
        public MapClientInfo[] newArray(int size) {
            return new MapClientInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
