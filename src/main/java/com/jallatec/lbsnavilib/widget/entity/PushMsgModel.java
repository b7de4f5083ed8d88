/*
 * Parcelable push message that extends NaviPushMSGData with route figures, a TrafficInfo list,
 * countdown and display flags, a widget mode, a road traffic status and an orgRequestModel.
 * writeToParcel writes the parent's fields first and then twelve fields in a fixed sequence. The
 * Parcel constructor reads the same twelve fields in the same sequence, with matching types. A
 * field added, removed or moved on only one side shifts every later read, so both methods must
 * change together.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.NaviPushMSGData;
import com.jallatec.sdk.navi.model.service.TrafficInfo;

import java.util.ArrayList;

public class PushMsgModel extends NaviPushMSGData {
    public static final Parcelable.Creator<PushMsgModel> CREATOR = new Parcelable.Creator<PushMsgModel>() {
        @Override
        public PushMsgModel createFromParcel(Parcel in) {
            return new PushMsgModel(in);
        }

        @Override
        public PushMsgModel[] newArray(int size) {
            return new PushMsgModel[size];
        }
    };
    public int curCountdown;
    public boolean hasCountdown;
    public boolean isForceUpdate;
    public boolean isReplaceByPriority;
    public boolean isShowAsNotification;
    public NaviBaseModel orgRequestModel;
    public int pushMsgType;
    public int roadTrafficStatus;
    public int routeDistance;
    public long routeTime;
    public ArrayList<TrafficInfo> trafficInfos;
    public int widgetMode;

    public PushMsgModel(Parcel in) {
        super(in);
        this.pushMsgType = in.readInt();
        this.routeDistance = in.readInt();
        // routeTime is the only long on the wire, so it must be read with readLong to take all
        // eight bytes; readInt here would misalign every later field.
        this.routeTime = in.readLong();
        // Each element is rebuilt through TrafficInfo.CREATOR, and a null list written by
        // writeTypedList reads back as null.
        this.trafficInfos = in.createTypedArrayList(TrafficInfo.CREATOR);
        this.curCountdown = in.readInt();
        this.isForceUpdate = in.readByte() != 0;
        this.widgetMode = in.readInt();
        this.isShowAsNotification = in.readByte() != 0;
        this.isReplaceByPriority = in.readByte() != 0;
        // readParcelable reads the concrete class name that writeParcelable stored, so a subclass
        // of NaviBaseModel comes back as that subclass.
        this.orgRequestModel = (NaviBaseModel) in.readParcelable(NaviBaseModel.class.getClassLoader());
        // hasCountdown travels apart from curCountdown, near the end of the sequence, so the two
        // reads are not adjacent.
        this.hasCountdown = in.readByte() != 0;
        this.roadTrafficStatus = in.readInt();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PushMsgModel{");
        sb.append("pushMsgType=").append(this.pushMsgType);
        sb.append(", routeDistance=").append(this.routeDistance);
        sb.append(", routeTime=").append(this.routeTime);
        sb.append(", trafficInfos=").append(this.trafficInfos);
        sb.append(", curCountdown=").append(this.curCountdown);
        sb.append(", isForceUpdate=").append(this.isForceUpdate);
        sb.append(", widgetMode=").append(this.widgetMode);
        sb.append(", isShowAsNotification=").append(this.isShowAsNotification);
        sb.append(", isReplaceByPriority=").append(this.isReplaceByPriority);
        sb.append(", orgReqestModel=").append(this.orgRequestModel);
        sb.append(", hasCountdown=").append(this.hasCountdown);
        sb.append(", roadTrafficStatus=").append(this.roadTrafficStatus);
        sb.append(", {base=").append(super.toString());
        sb.append("}; ");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.pushMsgType);
        dest.writeInt(this.routeDistance);
        dest.writeLong(this.routeTime);
        dest.writeTypedList(this.trafficInfos);
        dest.writeInt(this.curCountdown);
        dest.writeByte(this.isForceUpdate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.widgetMode);
        dest.writeByte(this.isShowAsNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReplaceByPriority ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.orgRequestModel, flags);
        dest.writeByte(this.hasCountdown ? (byte) 1 : (byte) 0);
        dest.writeInt(this.roadTrafficStatus);
    }
}
