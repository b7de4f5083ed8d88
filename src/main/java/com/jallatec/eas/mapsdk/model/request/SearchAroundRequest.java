/*
 * Parcels a search around a point: a keyword, an int radius, a centre LatLng and a PoiType filter,
 * after the base model's fields. Both directions use the order base, keyword, searchRadius,
 * centerLatLng, poiType. The radius has no unit or range check here, so 0 and negative values go
 * through unchanged.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.LatLng;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiType;

public class SearchAroundRequest extends NaviBaseModel {
    public SearchAroundRequest(Parcel in) {
        super(in);
        keyword = in.readString();
        searchRadius = in.readInt();
        // The centre and the type are each resolved with their own class's loader, because each is
        // stored with its class name; a null centre arrives as null.
        centerLatLng = in.readParcelable(LatLng.class.getClassLoader());
        poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchAroundRequest> CREATOR = new Parcelable.Creator<SearchAroundRequest>() {
        @Override
        public SearchAroundRequest createFromParcel(Parcel in) {
            return new SearchAroundRequest(in);
        }

        @Override
        public SearchAroundRequest[] newArray(int size) {
            return new SearchAroundRequest[size];
        }
    };

    public String keyword;
    public int searchRadius;
    public LatLng centerLatLng;
    public PoiType poiType;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SearchAroundRequest{");
        sb.append("keyword='").append(keyword).append('\'');
        // Keyword "fuel", radius 3000 and null centre and type print
        // SearchAroundRequest{keyword='fuel', searchRadius=3000, centerLatLng=null, poiType=null,
        // {base=...}; }.
        sb.append(", searchRadius=").append(searchRadius);
        sb.append(", centerLatLng=").append(centerLatLng);
        sb.append(", poiType=").append(poiType);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves searchRadius at 0 and the other fields null.
     */
    public SearchAroundRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // This order, string then int then two Parcelables, is exactly what the constructor
        // expects.
        dest.writeString(keyword);
        dest.writeInt(searchRadius);
        dest.writeParcelable(centerLatLng, flags);
        dest.writeParcelable(poiType, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
