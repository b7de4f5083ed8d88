/*
 * Parcels a search along the current way: an int search type, a keyword and a PoiType filter,
 * after the base model's fields. writeToParcel and the Parcel constructor share the order base,
 * searchType, keyword, poiType. Every field is optional as far as this code goes, so null strings
 * and objects pass through as null.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiType;

public class SearchAlongWayRequest extends NaviBaseModel {
    public SearchAlongWayRequest(Parcel in) {
        super(in);
        searchType = in.readInt();
        keyword = in.readString();
        // PoiType's class loader resolves the class name written with the object.
        poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchAlongWayRequest> CREATOR = new Parcelable.Creator<SearchAlongWayRequest>() {
        @Override
        public SearchAlongWayRequest createFromParcel(Parcel in) {
            return new SearchAlongWayRequest(in);
        }

        @Override
        public SearchAlongWayRequest[] newArray(int size) {
            return new SearchAlongWayRequest[size];
        }
    };

    public int searchType;
    public String keyword;
    public PoiType poiType;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SearchAlongWayRequest{");
        sb.append("searchType=").append(searchType);
        sb.append(", keyword='").append(keyword).append('\'');
        // searchType 1 with keyword "fuel" and no poiType prints
        // SearchAlongWayRequest{searchType=1, keyword='fuel', poiType=null, {base=...}; }.
        sb.append(", poiType=").append(poiType);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    public SearchAlongWayRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(searchType);
        dest.writeString(keyword);
        // The flags pass on to PoiType's own writeToParcel.
        dest.writeParcelable(poiType, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
