/*
 * Parcelable request with one int, favoriteType, added on top of the base model's fields. The
 * Parcel constructor and writeToParcel must stay mirror images: base fields first through super,
 * then the int, because a Parcel is read back strictly in write order.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class LaunchFavoritePageRequest extends NaviBaseModel {
    public LaunchFavoritePageRequest(Parcel in) {
        super(in);
        // Runs only after super(in) has consumed the base fields; reading the int first would take
        // base data as the type code.
        favoriteType = in.readInt();
    }

    public static final Parcelable.Creator<LaunchFavoritePageRequest> CREATOR = new Parcelable.Creator<LaunchFavoritePageRequest>() {
        @Override
        public LaunchFavoritePageRequest createFromParcel(Parcel in) {
            return new LaunchFavoritePageRequest(in);
        }

        @Override
        public LaunchFavoritePageRequest[] newArray(int size) {
            return new LaunchFavoritePageRequest[size];
        }
    };

    public int favoriteType;


    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LaunchFavoritePageRequest{");
        sb.append("favoriteType=").append(favoriteType);
        // For favoriteType 1 this gives LaunchFavoritePageRequest{favoriteType=1, {base=...}; },
        // with the base text in place of the dots.
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves favoriteType at 0 until a caller sets it.
     */
    public LaunchFavoritePageRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(favoriteType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
