/*
 * Holds one dead-reckoned position sample as a Parcelable value. It carries coordinates, speed and
 * heading, GPS quality figures, and altitude, slope and distance changes with their validity
 * flags. It also carries magnetic declination and the GPGGA and GPRMC sentence strings.
 * writeToParcel appends the base model's data and then every field in a fixed sequence; the Parcel
 * constructor reads that same sequence back, and CREATOR sends unparcelling through that
 * constructor. Adding, removing or reordering a field therefore means changing both sequences
 * together.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * 航迹推算模块，返回指定长度的GPS点的集合.
 */
public class DrPoisInfo extends NaviBaseModel {
    /**
     * 经度
     */
    public double longitude;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 速度 (单位：m/s)
     */
    public float speed;

    /**
     * 航向 (单位：度)
     */
    public float course;

    /**
     * GPS 时间
     */
    public long time;

    /**
     * 当前点的 GPS 时间戳
     */
    public long timeStamp;

    /**
     * 北纬南纬
     */
    public String latitudeNS = "";

    /**
     * 东经西经
     */
    public String latitudeEW = "";

    /**
     * 当前可见的卫星数量
     */
    public int satNum;

    /**
     * 水平稀释数 (HDOP≤1：精度高，1~2：精度较高,2~5：精度中等，5~10精度低, ≥10：精度非理想)
     */
    public float hdop;

    /**
     * GPS 定位状态标志符
     * gpsStatus 定义（“V” 表示接收机警告，“A” 表示数据有效，“D” 表示处于差分状态)
     */
    public String gpsStatus = "";

    /**
     * 位置精度，单位 米，指经纬度精度圆半径
     */
    public float posAcc;

    /**
     * 航向角精度 (27.4~33.4之间的浮点数，单位°)
     */
    public float courseAcc;

    /**
     * 速度精度 (0~0.2之间的浮点数，单位m/s）
     */
    public float speedAcc;

    /**
     * 航迹推算状态 okCode
     */
    public int drStatus;

    /**
     * 行车状态 (0：未知，1：静止，2：直线行驶，3：转弯，4：加速、减速)
     */
    public int moveStatus;

    /**
     * 当前点相对于推算开始点的高度变化是否有效
     */
    public boolean isDeltaAltValid;

    /**
     * 当前点相对于推算开始点的高度变化值，单位米
     */
    public float deltaAlt;

    /**
     * 当前点相对于推算开始点的高度变化精度是否有效
     */
    public boolean isDeltaAltAccValid;

    /**
     * 当前点相对于推算开始点的高度变化精度
     */
    public float deltaAltAcc;

    /**
     * 当前点相对于推算开始点的坡度是否有效
     */
    public boolean isSlopeValueValid;

    /**
     * 当前点相对于推算开始点的坡度
     */
    public float slopeValue;

    /**
     * 当前点相对于推算开始点的坡度精度是否有效
     */
    public boolean isSlopeAccValid;

    /**
     * 当前点相对于推算开始点的坡度精度
     */
    public float slopeAcc;

    /**
     * 当前点相对于推算开始点移动的距离是否有效
     */
    public boolean isMoveDistValid;

    /**
     * 当前点相对于推算开始点移动的距离
     */
    public double moveDist;

    /**
     * 当地的磁偏角值
     */
    public float magneticDec;

    /**
     * 磁偏角方向
     */
    public String magneticDecDir;

    /**
     * GPGGA数据语句
     */
    public String gpgga;

    /**
     * GPRMC数据语句
     */
    public String gprmc;

    /**
     * Builds a one-line dump of every field followed by the base model's own toString, so a logged
     * sample shows both layers; null strings print as "null".
     */
    @Override
    public String toString() {
        return "DrPoisInfo{" +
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
                ", speedAcc=" + speedAcc + ", " +
                "drStatus=" + drStatus + ", " +
                "moveStatus=" + moveStatus + ", " +
                "isDeltaAltValid=" + isDeltaAltValid + ", " +
                "deltaAlt=" + deltaAlt + ", " +
                "isDeltaAltAccValid=" + isDeltaAltAccValid + ", " +
                "deltaAltAcc=" + deltaAltAcc + ", " +
                "isSlopeValueValid=" + isSlopeValueValid + ", " +
                "slopeValue=" + slopeValue + ", " +
                "isSlopeAccValid=" + isSlopeAccValid + ", " +
                "slopeAcc=" + slopeAcc + ", " +
                "isMoveDistValid=" + isMoveDistValid + ", " +
                "moveDist=" + moveDist + ", " +
                "magneticDec=" + magneticDec + ", " +
                "magneticDecDir=" + magneticDecDir + ", " +
                "gpgga=" + gpgga + ", " +
                "gprmc=" + gprmc + ", " +
                "{base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base model's data must go first because the Parcel constructor calls super(in)
        // before reading anything of its own; each write below must keep the same position as its
        // matching read in DrPoisInfo(Parcel).
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.course);
        dest.writeLong(this.time);
        dest.writeLong(this.timeStamp);
        // writeString accepts null, so if a caller sets latitudeNS, latitudeEW or gpsStatus to
        // null they come back null rather than as the empty strings they start with.
        dest.writeString(this.latitudeNS);
        dest.writeString(this.latitudeEW);
        dest.writeInt(this.satNum);
        dest.writeFloat(this.hdop);
        dest.writeString(this.gpsStatus);
        dest.writeFloat(this.posAcc);
        dest.writeFloat(this.courseAcc);
        dest.writeFloat(this.speedAcc);
        dest.writeInt(this.drStatus);
        dest.writeInt(this.moveStatus);
        // Parcel.writeBoolean and readBoolean exist only from API level 29, so this layout needs
        // that level on both sides; each validity flag is written just ahead of the value it
        // qualifies.
        dest.writeBoolean(this.isDeltaAltValid);
        dest.writeFloat(this.deltaAlt);
        dest.writeBoolean(this.isDeltaAltAccValid);
        dest.writeFloat(this.deltaAltAcc);
        dest.writeBoolean(this.isSlopeValueValid);
        dest.writeFloat(this.slopeValue);
        dest.writeBoolean(this.isSlopeAccValid);
        dest.writeFloat(this.slopeAcc);
        dest.writeBoolean(this.isMoveDistValid);
        dest.writeDouble(this.moveDist);
        dest.writeFloat(this.magneticDec);
        // These three strings have no default, so a freshly built instance writes nulls here and
        // the reader gets nulls back.
        dest.writeString(this.magneticDecDir);
        dest.writeString(this.gpgga);
        dest.writeString(this.gprmc);
    }

    /**
     * Leaves every number at zero, every flag false, latitudeNS, latitudeEW and gpsStatus empty
     * and the other strings null, for callers that fill fields directly.
     */
    public DrPoisInfo() {
    }

    /**
     * Rebuilds a sample written by writeToParcel: super(in) consumes the base portion first, then
     * fields are read in the exact write order, so a read out of place shifts later values, e.g.
     * reading course before speed would put each float into the other field.
     */
    public DrPoisInfo(Parcel in) {
        super(in);

        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.speed = in.readFloat();
        this.course = in.readFloat();
        this.time = in.readLong();
        this.timeStamp = in.readLong();
        this.latitudeNS = in.readString();
        this.latitudeEW = in.readString();
        this.satNum = in.readInt();
        this.hdop = in.readFloat();
        this.gpsStatus = in.readString();
        this.posAcc = in.readFloat();
        this.courseAcc = in.readFloat();
        this.speedAcc = in.readFloat();
        this.drStatus = in.readInt();
        this.moveStatus = in.readInt();
        this.isDeltaAltValid = in.readBoolean();
        this.deltaAlt = in.readFloat();
        this.isDeltaAltAccValid = in.readBoolean();
        this.deltaAltAcc = in.readFloat();
        this.isSlopeValueValid = in.readBoolean();
        this.slopeValue = in.readFloat();
        this.isSlopeAccValid = in.readBoolean();
        this.slopeAcc = in.readFloat();
        this.isMoveDistValid = in.readBoolean();
        this.moveDist = in.readDouble();
        this.magneticDec = in.readFloat();
        this.magneticDecDir = in.readString();
        this.gpgga = in.readString();
        this.gprmc = in.readString();
    }

    /**
     * Returns 0, declaring no file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's unparcelling looks up this public static CREATOR; createFromParcel delegates to
     * the Parcel constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DrPoisInfo> CREATOR = new Parcelable.Creator<DrPoisInfo>() {
        @Override
        public DrPoisInfo createFromParcel(Parcel source) {
            return new DrPoisInfo(source);
        }

        @Override
        public DrPoisInfo[] newArray(int size) {
            return new DrPoisInfo[size];
        }
    };
}
