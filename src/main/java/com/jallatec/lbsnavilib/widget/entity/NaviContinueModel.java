/*
 * Parcelable model holding a PoiInfo and a needNavigation flag on top of the BaseWidgetModel
 * fields. poiInfo is carried two ways: as a Parcelable after the base fields, and through
 * ExtraDataUtil with the base class extra data. writeToParcel fills that extra data before the
 * base fields are written, and the Parcel constructor passes it back after they are read. The
 * Parcel constructor must read poiInfo and the flag in the order writeToParcel writes them.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.PoiInfo;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;

public class NaviContinueModel extends BaseWidgetModel {
    public static final Parcelable.Creator<NaviContinueModel> CREATOR = new Parcelable.Creator<NaviContinueModel>() {
        @Override
        public NaviContinueModel createFromParcel(Parcel in) {
            return new NaviContinueModel(in);
        }

        @Override
        public NaviContinueModel[] newArray(int size) {
            return new NaviContinueModel[size];
        }
    };
    public boolean needNavigation;
    public PoiInfo poiInfo;

    public NaviContinueModel(Parcel in) {
        super(in);
        // Uses PoiInfo's class loader so the nested Parcelable can be instantiated; a null poiInfo
        // written by writeParcelable comes back as null.
        this.poiInfo = (PoiInfo) in.readParcelable(PoiInfo.class.getClassLoader());
        this.needNavigation = in.readByte() != 0;
        // Runs after poiInfo is read, so restoreFromExtraData receives the object that was just
        // unparcelled.
        ExtraDataUtil.restoreFromExtraData("poiInfo", this.poiInfo, getExtraData());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NaviContinueModel{");
        sb.append("poiInfo=").append(this.poiInfo);
        sb.append(", bNeedNavigation=").append(this.needNavigation);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Runs before super.writeToParcel, so whatever saveToExtraData puts into getExtraData() is
        // already there when the base class writes.
        ExtraDataUtil.saveToExtraData("poiInfo", this.poiInfo, getExtraData());
        super.writeToParcel(dest, flags);
        // The same flags are passed on, so the nested PoiInfo sees the write flags given to this
        // object.
        dest.writeParcelable(this.poiInfo, flags);
        dest.writeByte(this.needNavigation ? (byte) 1 : (byte) 0);
    }

    // Always throws; instances are created from a Parcel.
    public NaviContinueModel() {
        super();
        throw null;
    }
}
