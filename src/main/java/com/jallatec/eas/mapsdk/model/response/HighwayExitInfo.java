/*
 * Describes the next highway exit as a Parcelable: branch count, exit number, direction, distance
 * and time to reach it, a description and the exit road. writeToParcel writes base data and then
 * the seven fields in declaration order, and the Parcel constructor reads them in the same order.
 * ExitDirectionInfo extends this class and reuses both unchanged.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 高速出口信息
 */
public class HighwayExitInfo extends NaviBaseModel {
    /**
     * 高速出口支数
     */
    public int exitBranchCount;

    /**
     * 高速出口编号
     */
    public String exitSerialNumber;

    /**
     * 出口方向
     */
    public String exitDirection;

    /**
     * 离出口距离(m)
     */
    public int etaDistance;

    /**
     * 达到高速出口要开的时间(秒)
     */
    public int etaTime;


    /**
     * 出口的说明
     */
    public String entranceExit;


    /**
     * 出口道路
     */
    public String exitRoadName;


    @Override
    public String toString() {
        return "HighwayExitInfo{" +
                "exitBranchCount=" + exitBranchCount +
                ", exitSerialNumber='" + exitSerialNumber + '\'' +
                ", exitDirection='" + exitDirection + '\'' +
                ", etaDistance=" + etaDistance +
                ", etaTime=" + etaTime +
                ", entranceExit=" + entranceExit +
                ", exitRoadName=" + exitRoadName +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this through super, so adding a field here changes every subclass's
        // layout too and needs a read at the same position in HighwayExitInfo(Parcel).
        super.writeToParcel(dest, flags);
        dest.writeInt(this.exitBranchCount);
        dest.writeString(this.exitSerialNumber);
        dest.writeString(this.exitDirection);
        dest.writeInt(this.etaDistance);
        dest.writeInt(this.etaTime);
        dest.writeString(this.entranceExit);
        dest.writeString(this.exitRoadName);
    }

    public HighwayExitInfo() {
    }

    /**
     * Also reached from ExitDirectionInfo(Parcel) through super(in); strings written as null come
     * back as null.
     */
    public HighwayExitInfo(Parcel in) {
        super(in);
        this.exitBranchCount = in.readInt();
        this.exitSerialNumber = in.readString();
        this.exitDirection = in.readString();
        this.etaDistance = in.readInt();
        this.etaTime = in.readInt();
        this.entranceExit = in.readString();
        this.exitRoadName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds HighwayExitInfo only; a subclass needs its own CREATOR to come back as its own type.
     */
    public static final Parcelable.Creator<HighwayExitInfo> CREATOR = new Parcelable.Creator<HighwayExitInfo>() {
        @Override
        public HighwayExitInfo createFromParcel(Parcel source) {
            return new HighwayExitInfo(source);
        }

        @Override
        public HighwayExitInfo[] newArray(int size) {
            return new HighwayExitInfo[size];
        }
    };
}
