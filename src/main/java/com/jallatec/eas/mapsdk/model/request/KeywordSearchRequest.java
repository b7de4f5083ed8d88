/*
 * Carries a keyword search across a Parcel: a keyword, a city string and a PoiType filter, written
 * after the base model's own fields. writeToParcel has the base write first and then appends
 * keyword, city and poiType. The Parcel constructor reads them back in the same order, so the two
 * methods must change together. CREATOR rebuilds instances on the receiving side through that
 * constructor.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.PoiType;

public class KeywordSearchRequest extends NaviBaseModel {
    public KeywordSearchRequest(Parcel in) {
        super(in);
        keyword = in.readString();
        city = in.readString();
        // Needs PoiType's class loader so the Parcel can resolve the class name stored with the
        // object; a poiType written as null comes back as null.
        poiType = in.readParcelable(PoiType.class.getClassLoader());
    }

    public static final Parcelable.Creator<KeywordSearchRequest> CREATOR = new Parcelable.Creator<KeywordSearchRequest>() {
        @Override
        public KeywordSearchRequest createFromParcel(Parcel in) {
            return new KeywordSearchRequest(in);
        }

        @Override
        public KeywordSearchRequest[] newArray(int size) {
            return new KeywordSearchRequest[size];
        }
    };

    public String keyword;
    public String city;
    public PoiType poiType;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("KeywordSearchRequest{");
        sb.append("keyword='").append(keyword).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", poiType=").append(poiType);
        // The base text is nested inside, so keyword "cafe" with a null city and poiType prints
        // KeywordSearchRequest{keyword='cafe', city='null', poiType=null, {base=...}; }.
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves every field null; callers fill the public fields before sending.
     */
    public KeywordSearchRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(keyword);
        dest.writeString(city);
        dest.writeParcelable(poiType, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
