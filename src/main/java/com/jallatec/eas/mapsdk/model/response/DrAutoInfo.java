package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Vehicle position sample carrying 26 fields after the base state. writeToParcel and the Parcel
 * constructor must list them in the same order and with the same types, or every later field is
 * misread.
 */
public class DrAutoInfo extends NaviBaseModel {

    /**
     * 经度
     */
    public double longitude;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 速度
     */
    public float speed;

    /**
     * 航向
     */
    public float course;

    /**
     * 时间
     */
    public long time;

    /**
     * 时间戳
     */
    public long timeStamp;

    /**
     * 纬度类型
     */
    public String latitudeNS = "";

    /**
     * 经度类型
     */
    public String latitudeEW = "";

    /**
     * 所用GPS的颗数
     */
    public int satNum;

    /**
     * 水平精度
     */
    public float hdop;

    /**
     * gps状态
     */
    public String gpsStatus = "";

    /**
     * 位置精度
     */
    public float posAcc;

    /**
     * 航向精度
     */
    public float courseAcc;

    /**
     * 速度精度
     */
    public float speedAcc;

    /**
     * 定位状态
     */
    public int drStatus;

    /**
     * 车辆运动状态
     */
    public int moveStatus;

    /**
     * 海拔变化是否有效
     */
    public boolean isDeltaAltValid;

    /**
     * 相对海拔变化
     */
    public float deltaAlt;

    /**
     * 海拔变化精度是否有效
     */
    public boolean isDeltaAltAccValid;

    /**
     * 海拔变化精度
     */
    public float deltaAltAcc;

    /**
     * 坡度是否有效
     */
    public boolean isSlopeValueValid;

    /**
     * 坡度
     */
    public float slopeValue;

    /**
     * 坡度精度是否有效
     */
    public boolean isSlopeAccValid;

    /**
     * 坡度精度
     */
    public float slopeAcc;

    /**
     * 累计移动距离是否有效
     */
    public boolean isMoveDistValid;

    /**
     * 累计移动距离
     */
    public double moveDist;

    /**
     * Leaves all numbers at zero, flags false and strings empty.
     */
    public DrAutoInfo() {
    }

    public DrAutoInfo(Parcel in) {
        super(in);
        longitude = in.readDouble();
        latitude = in.readDouble();
        speed = in.readFloat();
        course = in.readFloat();
        time = in.readLong();
        timeStamp = in.readLong();
        // readString returns null when null was written, so these strings can be null after
        // unparceling even though they default to "".
        latitudeNS = in.readString();
        latitudeEW = in.readString();
        satNum = in.readInt();
        hdop = in.readFloat();
        gpsStatus = in.readString();
        posAcc = in.readFloat();
        courseAcc = in.readFloat();
        speedAcc = in.readFloat();
        drStatus = in.readInt();
        moveStatus = in.readInt();
        // Parcel has readBoolean and writeBoolean only from API level 29 onward. Each validity
        // flag is read just before the value it qualifies.
        isDeltaAltValid = in.readBoolean();
        deltaAlt = in.readFloat();
        isDeltaAltAccValid = in.readBoolean();
        deltaAltAcc = in.readFloat();
        isSlopeValueValid = in.readBoolean();
        slopeValue = in.readFloat();
        isSlopeAccValid = in.readBoolean();
        slopeAcc = in.readFloat();
        isMoveDistValid = in.readBoolean();
        moveDist = in.readDouble();
    }

    public static final Creator<DrAutoInfo> CREATOR = new Creator<DrAutoInfo>() {
        @Override
        public DrAutoInfo createFromParcel(Parcel in) {
            return new DrAutoInfo(in);
        }

        @Override
        public DrAutoInfo[] newArray(int size) {
            return new DrAutoInfo[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "DrAutoInfo{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                ", speed=" + speed +
                ", course=" + course +
                ", time=" + time +
                ", timeStamp=" + timeStamp +
                ", latitudeNS=" + latitudeNS +
                ", latitudeEW=" + latitudeEW +
                ", satNum=" + satNum +
                ", hdop=" + hdop +
                ", gpsStatus=" + gpsStatus +
                ", posAcc=" + posAcc +
                ", courseAcc=" + courseAcc +
                ", speedAcc=" + speedAcc +
                ", drStatus=" + drStatus +
                ", moveStatus=" + moveStatus +
                ", isDeltaAltValid=" + isDeltaAltValid +
                ", deltaAlt=" + deltaAlt +
                ", isDeltaAltAccValid=" + isDeltaAltAccValid +
                ", deltaAltAcc=" + deltaAltAcc +
                ", isSlopeValueValid=" + isSlopeValueValid +
                ", slopeValue=" + slopeValue +
                ", isSlopeAccValid=" + isSlopeAccValid +
                ", slopeAcc=" + slopeAcc +
                ", isMoveDistValid=" + isMoveDistValid +
                ", moveDist=" + moveDist +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Coordinates travel as doubles and speed and course as floats. Changing a type here
        // without changing the reader shifts every field after it.
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeFloat(speed);
        dest.writeFloat(course);
        dest.writeLong(time);
        dest.writeLong(timeStamp);
        dest.writeString(latitudeNS);
        dest.writeString(latitudeEW);
        dest.writeInt(satNum);
        dest.writeFloat(hdop);
        dest.writeString(gpsStatus);
        dest.writeFloat(posAcc);
        dest.writeFloat(courseAcc);
        dest.writeFloat(speedAcc);
        dest.writeInt(drStatus);
        dest.writeInt(moveStatus);
        // Keep each flag immediately before its value, because the reader pairs them by position
        // alone.
        dest.writeBoolean(isDeltaAltValid);
        dest.writeFloat(deltaAlt);
        dest.writeBoolean(isDeltaAltAccValid);
        dest.writeFloat(deltaAltAcc);
        dest.writeBoolean(isSlopeValueValid);
        dest.writeFloat(slopeValue);
        dest.writeBoolean(isSlopeAccValid);
        dest.writeFloat(slopeAcc);
        dest.writeBoolean(isMoveDistValid);
        dest.writeDouble(moveDist);
    }
}
