/*
 * Extends RspGuideInfo with widget mode, car direction, camera values, deprecated sapa values, a
 * flag and remaining oil and electricity, and moves them through an Android Parcel. writeToParcel
 * appends these after the RspGuideInfo part, and the Parcel constructor reads them back in the
 * same order: int, float, int, string, four ints, byte, two doubles.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.service.RspGuideInfo;

public class GuidingInfo extends RspGuideInfo {
    public int widgetMode;
    public float carDirection;
    /**
     * The deprecated sapa fields keep their slots in the parcel layout, so removing one from
     * writeToParcel but not from the constructor, or the other way round, shifts every later read.
     */
    @Deprecated
    public int sapaType;
    @Deprecated
    public String sapaName;
    @Deprecated
    public int sapaDistance;
    public int cameraType;
    public int cameraDistance;
    public int cameraSpeed;
    public boolean isCustomTbtEnabled;
    public double remainOil;
    public double remainElectricity;

    public final String toString() {
        return "GuidingInfo{widgetMode=" + this.widgetMode + ", carDirection=" + this.carDirection + ", sapaType=" + this.sapaType + ", sapaName=\'" + this.sapaName + '\'' + ", sapaDistance=" + this.sapaDistance + ", cameraType=" + this.cameraType + ", cameraDistance=" + this.cameraDistance + ", cameraSpeed=" + this.cameraSpeed + ", isCustomTBTEnabled=" + this.isCustomTbtEnabled + ", remainOil=" + this.remainOil + ", remainEctricity=" + this.remainElectricity + ", {base=" + super.toString() + "}; " + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.widgetMode);
        dest.writeFloat(this.carDirection);
        dest.writeInt(this.sapaType);
        dest.writeString(this.sapaName);
        dest.writeInt(this.sapaDistance);
        dest.writeInt(this.cameraType);
        dest.writeInt(this.cameraDistance);
        dest.writeInt(this.cameraSpeed);
        // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte)(this.isCustomTbtEnabled ? 1 : 0));
        dest.writeDouble(this.remainOil);
        dest.writeDouble(this.remainElectricity);
    }

    public GuidingInfo(Parcel in) {
        // super(in) reads the RspGuideInfo part first, matching super.writeToParcel at the start
        // of writeToParcel.
        super(in);
        this.widgetMode = in.readInt();
        this.carDirection = in.readFloat();
        this.sapaType = in.readInt();
        this.sapaName = in.readString();
        this.sapaDistance = in.readInt();
        this.cameraType = in.readInt();
        this.cameraDistance = in.readInt();
        this.cameraSpeed = in.readInt();
        this.isCustomTbtEnabled = in.readByte() != 0;
        this.remainOil = in.readDouble();
        this.remainElectricity = in.readDouble();
    }

    public static final Creator<GuidingInfo> CREATOR = new Creator<GuidingInfo>() {
        public GuidingInfo createFromParcel(Parcel source) {
            return new GuidingInfo(source);
        }

        public GuidingInfo[] newArray(int size) {
            return new GuidingInfo[size];
        }
    };
}
