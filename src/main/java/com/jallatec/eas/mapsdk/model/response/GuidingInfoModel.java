/*
 * Snapshot of turn-by-turn guidance state: guide type, turn icons, distances, times and road names
 * for the next turn and the one after, heading, road type and service areas. It also holds camera
 * and traffic light data, remaining electricity, oil, time and distance to the next achievement
 * point, the guide point ahead, a via point and live traffic light data. writeToParcel writes base
 * data, then the fields in a fixed order that does not follow declaration order, and the Parcel
 * constructor reads them back in exactly that order. secondRoadName is declared after the no-arg
 * constructor yet is parcelled between secondTurnTime and trafficLightDistance.
 */
package com.jallatec.eas.mapsdk.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.eas.mapsdk.model.base.RedGreenLight;
import com.jallatec.eas.mapsdk.model.base.ServiceArea;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

/**
 * 引导信息
 */
public class GuidingInfoModel extends NaviBaseModel {
    /**
     * 引导类型 (0：未开始引导，1：离线引，2：在线引导)
     */
    public int guideType = 2;

    /**
     * 转向标记图标id
     */
    public int turnIconId;

    /**
     * 转向标记图标
     */
    public String turnIconSvg;

    /**
     * 当前距离下一个引导点的距离 (单位：米)
     */
    public int remainDistance;

    /**
     * 当前距离下个引导点的剩余时间 (单位：秒)
     */
    public int remainTime;

    /**
     * 下一诱导的距离 (单位：米)
     */
    public int nextTurnDistance;

    /**
     * 下一诱导的剩余时间 (单位：秒)
     */
    public int nextTurnTime;

    /**
     * 下一个诱导的道路名
     */
    public String nextRoadName;

    /**
     * 当前所在道路名
     */
    public String currentRoadName;

    /**
     * 车辆行驶的道路方向 (0-359 整型的角度值，正北顺时针计算)
     */
    public float carDirection;

    /**
     * 道路类型 (0：普通道路，1：高速公路，2~4：保留)
     */
    public int roadType;

    /**
     * Dumps every field, rendering the list, guide point, via point and traffic light through
     * their own toString, then appends the base model's text.
     */
    @Override
    public String toString() {
        return "GuidingInfoModel{" +
                "guideType=" + guideType +
                ", turnIconId=" + turnIconId +
                ", turnIconSvg='" + turnIconSvg + '\'' +
                ", remainDistance=" + remainDistance +
                ", remainTime=" + remainTime +
                ", nextTurnDistance=" + nextTurnDistance +
                ", nextTurnTime=" + nextTurnTime +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", nextTurnIconId=" + nextTurnIconId +
                ", nextTurnIconSvg='" + nextTurnIconSvg + '\'' +
                ", secondTurnDistance=" + secondTurnDistance +
                ", secondTurnTime=" + secondTurnTime +
                ", secondRoadName='" + secondRoadName + '\'' +
                ", currentRoadName='" + currentRoadName + '\'' +
                ", carDirection=" + carDirection +
                ", roadType=" + roadType +
                ", serviceAreaList=" + serviceAreaList +
                ", cameraType=" + cameraType +
                ", cameraSpeed=" + cameraSpeed +
                ", cameraDistance=" + cameraDistance +
                ", trafficLightDistance=" + trafficLightDistance +
                ", remainEctricity=" + remainElectricity +
                ", remainOil=" + remainOil +
                ", remainNOPTime=" + remainNOPTime +
                ", remainNOPDistance=" + remainNOPDistance +
                ", isSupportOnlineTBT=" + isSupportOnlineTBT +
                ", guidePointInfo=" + guidePointInfo +
                ", viaPointInfo=" + viaPointInfo +
                ", viaPointNum=" + viaPointNum +
                ", viaPointTime=" + viaPointTime +
                ", redGreenLight=" + redGreenLight +
                ", {base=" + super.toString() + "}; " +
                '}';
    }

    /**
     * Service areas along the route; starts empty, but after unparcelling it is null if the sender
     * had set it to null.
     */
    public ArrayList<ServiceArea> serviceAreaList = new ArrayList<>();

    /**
     * 电子眼类型(0-无，1-测速，2-监控，3-疲劳驾驶，4-非机动车禁止进入，5-机动车禁止进入，6-闯红灯，7-公交车专用道，8-电子障碍物，9-路口摄像，
     * 10-非机动车限制车道超速，11-非机动车限制车道内占道，12-测速无车道线，13-测速有车道线，14-测速提醒，15-违章变道，16-卡口，17-公交车可占道，18-紧急车道超速，19-紧急车道占道，20-禁止掉头超速)
     */
    public int cameraType;

    /**
     * 电子眼限速值
     */
    public int cameraSpeed;

    /**
     * 距离前方电子眼的距离 （米）
     */
    public int cameraDistance;

    /**
     * 达到下个成就点剩余电量（单位度电）
     */
    public double remainElectricity;

    /**
     * 达到下个成就点剩余油量（单位L升）
     */
    public double remainOil;

    /**
     * 达到下个成就点剩余时间（单位：秒）
     */
    public int remainNOPTime;

    /**
     * 达到下个成就点剩余距离（单位：米）
     */
    public int remainNOPDistance;

    /**
     * 是否支持在线诱导
     */
    public boolean isSupportOnlineTBT;

    /**
     * 下一诱导转向标记图标
     */
    public int nextTurnIconId;

    /**
     * 下一诱导的转向标记图标
     */
    public String nextTurnIconSvg;

    /**
     * 下一个下一个诱导距离 (单位：米)
     */
    public int secondTurnDistance;

    /**
     * 下一个下一个诱导也就是下下的剩余时间 (单位：秒)
     */
    public int secondTurnTime;

    /**
     * 红绿灯的距离 (单位：米)
     */
    public int trafficLightDistance;

    /**
     * Guide point ahead, parcelled as a nested object, so null round-trips as null.
     */
    public GuidePointInfo guidePointInfo;

    /**
     * 途经点信息
     */
    public MapPoiInfo viaPointInfo;

    /**
     * 途经点数量
     */
    public int viaPointNum;

    /**
     * 途经点时间（单位：秒）
     */
    public int viaPointTime;

    /**
     * 实时红绿灯信息
     */
    public RedGreenLight redGreenLight;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data comes first because the Parcel constructor starts with super(in); every write
        // below has a matching read at the same position there.
        super.writeToParcel(dest, flags);
        // guideType is always written, so its default of 2 only matters for instances built with
        // the no-arg constructor.
        dest.writeInt(this.guideType);
        dest.writeInt(this.turnIconId);
        dest.writeString(this.turnIconSvg);
        dest.writeInt(this.remainDistance);
        dest.writeInt(this.remainTime);
        dest.writeInt(this.nextTurnDistance);
        dest.writeInt(this.nextTurnTime);
        dest.writeString(this.nextRoadName);
        dest.writeString(this.currentRoadName);
        dest.writeFloat(this.carDirection);
        dest.writeInt(this.roadType);
        // writeTypedList stores the element count and each element, or -1 for a null list; the
        // reader rebuilds it with ServiceArea.CREATOR.
        dest.writeTypedList(this.serviceAreaList);
        dest.writeInt(this.cameraType);
        dest.writeInt(this.cameraSpeed);
        dest.writeInt(this.cameraDistance);
        dest.writeDouble(this.remainElectricity);
        dest.writeDouble(this.remainOil);
        dest.writeInt(this.remainNOPTime);
        dest.writeInt(this.remainNOPDistance);
        // The flag goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSupportOnlineTBT ? (byte) 1 : (byte) 0);
        dest.writeInt(this.nextTurnIconId);
        dest.writeString(this.nextTurnIconSvg);
        dest.writeInt(this.secondTurnDistance);
        dest.writeInt(this.secondTurnTime);
        // secondRoadName takes this slot after the second-turn distance and time even though the
        // field is declared further down; the read must keep the same slot.
        dest.writeString(this.secondRoadName);
        dest.writeInt(this.trafficLightDistance);
        // Each nested object is prefixed with its class name, so the reader needs class loaders
        // that can find GuidePointInfo, MapPoiInfo and RedGreenLight.
        dest.writeParcelable(this.guidePointInfo, flags);
        dest.writeParcelable(this.viaPointInfo, flags);
        dest.writeInt(this.viaPointNum);
        dest.writeInt(this.viaPointTime);
        dest.writeParcelable(this.redGreenLight, flags);
    }

    /**
     * Leaves guideType at 2, serviceAreaList empty, other numbers zero, the flag false and
     * references null.
     */
    public GuidingInfoModel() {
    }


    /**
     * 下下的道路名
     */
    public String secondRoadName;

    /**
     * Reads fields in exactly the writeToParcel order; a read out of place shifts later values,
     * e.g. reading cameraSpeed before cameraType would swap the two ints.
     */
    public GuidingInfoModel(Parcel in) {
        super(in);
        this.guideType = in.readInt();
        this.turnIconId = in.readInt();
        this.turnIconSvg = in.readString();
        this.remainDistance = in.readInt();
        this.remainTime = in.readInt();
        this.nextTurnDistance = in.readInt();
        this.nextTurnTime = in.readInt();
        this.nextRoadName = in.readString();
        this.currentRoadName = in.readString();
        this.carDirection = in.readFloat();
        this.roadType = in.readInt();
        this.serviceAreaList = in.createTypedArrayList(ServiceArea.CREATOR);
        this.cameraType = in.readInt();
        this.cameraSpeed = in.readInt();
        this.cameraDistance = in.readInt();
        this.remainElectricity = in.readDouble();
        this.remainOil = in.readDouble();
        this.remainNOPTime = in.readInt();
        this.remainNOPDistance = in.readInt();
        this.isSupportOnlineTBT = in.readByte() != 0;
        this.nextTurnIconId = in.readInt();
        this.nextTurnIconSvg = in.readString();
        this.secondTurnDistance = in.readInt();
        this.secondTurnTime = in.readInt();
        this.secondRoadName = in.readString();
        this.trafficLightDistance = in.readInt();
        // Each class loader resolves the class name that writeParcelable stored; a null object
        // comes back as null.
        this.guidePointInfo = in.readParcelable(GuidePointInfo.class.getClassLoader());
        this.viaPointInfo = in.readParcelable(MapPoiInfo.class.getClassLoader());
        this.viaPointNum = in.readInt();
        this.viaPointTime = in.readInt();
        this.redGreenLight = in.readParcelable(RedGreenLight.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR when unparcelling; createFromParcel delegates to
     * the Parcel constructor and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<GuidingInfoModel> CREATOR = new Parcelable.Creator<GuidingInfoModel>() {
        @Override
        public GuidingInfoModel createFromParcel(Parcel source) {
            return new GuidingInfoModel(source);
        }

        @Override
        public GuidingInfoModel[] newArray(int size) {
            return new GuidingInfoModel[size];
        }
    };
}
