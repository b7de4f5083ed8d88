/*
 * Carries two sets of values, a current one and a next one, each an int id plus an SVG string and
 * a JSON string, across an Android Parcel. writeToParcel lets NaviBaseModel write its part first
 * and then appends the six fields. The Parcel constructor calls super(in) and reads them back in
 * the same order, and CREATOR hands that constructor to the Parcel framework.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class TBTIconInfo extends NaviBaseModel {
    public int   alternativeTbtId;
    public String tbtSvg;
    public String tbtInfoJson;
    public int   nextAlternativeTbtId;
    public String nextTbtSvg;
    public String nextTbtInfoJson;

    // Not meant to be used; instances are created from a parcel.
    public TBTIconInfo() {
        // throw null raises a NullPointerException, so instances have to come from the Parcel
        // constructor or CREATOR.
        throw null;
    }

    public final String toString() {
        return "TBTIconInfo{alternativeTBTId=" + this.alternativeTbtId + ", tbtSvg=\'" + this.tbtSvg + '\'' + ", tbtInfoJson=\'" + this.tbtInfoJson + '\'' + "nextAlternativeTBTId=" + this.nextAlternativeTbtId + ", nextTbtSvg=\'" + this.nextTbtSvg + '\'' + ", nextTbtInfoJson=\'" + this.nextTbtInfoJson + '\'' + "{base=" + super.toString() + "}; " + '}';
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order is int, string, string, int, string, string; changing it here without changing the
     * constructor shifts every later read.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.alternativeTbtId);
        dest.writeString(this.tbtSvg);
        dest.writeString(this.tbtInfoJson);
        dest.writeInt(this.nextAlternativeTbtId);
        dest.writeString(this.nextTbtSvg);
        dest.writeString(this.nextTbtInfoJson);
    }

    public TBTIconInfo(Parcel in) {
        super(in);
        this.alternativeTbtId = in.readInt();
        this.tbtSvg = in.readString();
        this.tbtInfoJson = in.readString();
        this.nextAlternativeTbtId = in.readInt();
        this.nextTbtSvg = in.readString();
        this.nextTbtInfoJson = in.readString();
    }

    public static final Creator<TBTIconInfo> CREATOR = new Creator<TBTIconInfo>() {
        public TBTIconInfo createFromParcel(Parcel source) {
            return new TBTIconInfo(source);
        }

        public TBTIconInfo[] newArray(int size) {
            return new TBTIconInfo[size];
        }
    };
}
