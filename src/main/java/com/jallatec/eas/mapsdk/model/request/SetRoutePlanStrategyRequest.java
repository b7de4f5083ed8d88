/*
 * Parcelable request with one int, routePlanStrategy, after the base model's fields. The strategy
 * code has no meaning or check here and is copied unchanged. writeToParcel and the Parcel
 * constructor both handle the base fields first and the int second.
 */
package com.jallatec.eas.mapsdk.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SetRoutePlanStrategyRequest extends NaviBaseModel {
    public SetRoutePlanStrategyRequest(Parcel in) {
        super(in);
        // Comes after super(in); the base fields occupy the Parcel ahead of this int.
        routePlanStrategy = in.readInt();
    }

    public static final Parcelable.Creator<SetRoutePlanStrategyRequest> CREATOR = new Parcelable.Creator<SetRoutePlanStrategyRequest>() {
        @Override
        public SetRoutePlanStrategyRequest createFromParcel(Parcel in) {
            return new SetRoutePlanStrategyRequest(in);
        }

        @Override
        public SetRoutePlanStrategyRequest[] newArray(int size) {
            return new SetRoutePlanStrategyRequest[size];
        }
    };

    public int routePlanStrategy;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SetRoutePlanStrategyRequest{");
        // For routePlanStrategy 4 this prints SetRoutePlanStrategyRequest{routePlanStrategy=4,
        // {base=...}; }.
        sb.append("routePlanStrategy=").append(routePlanStrategy);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    /**
     * routePlanStrategy stays 0 until a caller assigns it.
     */
    public SetRoutePlanStrategyRequest() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after the base fields, as the constructor expects.
        dest.writeInt(routePlanStrategy);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
