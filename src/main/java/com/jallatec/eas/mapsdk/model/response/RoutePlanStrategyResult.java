/*
 * Wraps one int, routePlanStrategy, and moves it through a Parcel after the base-class fields.
 * Base data is read and written first and the int second.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class RoutePlanStrategyResult extends NaviBaseModel {

    /**
     * Stored as a raw int with no values defined or checked here, so any int passes through
     * unchanged.
     */
    public int routePlanStrategy;

    public RoutePlanStrategyResult() {
    }

    public RoutePlanStrategyResult(Parcel in) {
        super(in);
        this.routePlanStrategy = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.routePlanStrategy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoutePlanStrategyResult> CREATOR = new Creator<RoutePlanStrategyResult>() {
        @Override
        public RoutePlanStrategyResult createFromParcel(Parcel in) {
            return new RoutePlanStrategyResult(in);
        }

        @Override
        public RoutePlanStrategyResult[] newArray(int size) {
            return new RoutePlanStrategyResult[size];
        }
    };

    @Override
    public String toString() {
        // Prints the strategy, then the base class's own string inside braces.
        return "RoutePlanStrategyResult{" +
                "routePlanStrategy=" + routePlanStrategy +
                ", {base=" + super.toString() + "}; " +
                '}';
    }
}
