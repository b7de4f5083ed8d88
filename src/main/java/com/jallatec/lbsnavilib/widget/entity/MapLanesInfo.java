/*
 * Carries lane-guidance data between processes as a Parcelable: a flag, a count and a list of
 * per-lane entries, each entry holding an icon string and a lane number. The base class fields are
 * written and read first, then driveWaySize, driveWayEnabled and the lane list. The Parcel
 * constructor must read these in exactly the order writeToParcel writes them. DriveWayInfoBean
 * parcels itself the same way and is rebuilt through its own CREATOR by createTypedArrayList.
 */
package com.jallatec.lbsnavilib.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MapLanesInfo extends BaseWidgetModel {
    public static final Parcelable.Creator<MapLanesInfo> CREATOR = new Parcelable.Creator<MapLanesInfo>() {
        @Override
        public MapLanesInfo createFromParcel(Parcel in) {
            return new MapLanesInfo(in);
        }

        @Override
        public MapLanesInfo[] newArray(int size) {
            return new MapLanesInfo[size];
        }
    };
    public boolean driveWayEnabled;
    /**
     * Sent as its own int; nothing in this class keeps it equal to driveWayInfo.size().
     */
    public int driveWaySize;
    /**
     * A null list survives the round trip: writeTypedList writes -1 for null, and
     * createTypedArrayList turns that back into null.
     */
    public ArrayList<DriveWayInfoBean> driveWayInfo = null;

    public static class DriveWayInfoBean implements Parcelable, Comparable {
        public static final Parcelable.Creator<DriveWayInfoBean> CREATOR = new Parcelable.Creator<DriveWayInfoBean>() {
            @Override
            public DriveWayInfoBean createFromParcel(Parcel in) {
                return new DriveWayInfoBean(in);
            }

            @Override
            public DriveWayInfoBean[] newArray(int size) {
                return new DriveWayInfoBean[size];
            }
        };
        public String laneIcon;
        public int laneNumber;

        @Override
        public final int compareTo(Object o) {
            DriveWayInfoBean left = this;
            DriveWayInfoBean right = (DriveWayInfoBean) o;
            if (right == null) {
                return -1;
            }
            return left.laneNumber - right.laneNumber;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("DriveWayInfoBean{");
            sb.append("laneicon='");
            sb.append(this.laneIcon);
            sb.append('\'');
            sb.append(", lane_number=");
            sb.append(this.laneNumber);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The field order here is the wire format that DriveWayInfoBean(Parcel) reads back.
            dest.writeString(this.laneIcon);
            dest.writeInt(this.laneNumber);
        }

        public DriveWayInfoBean() {
        }

        public DriveWayInfoBean(Parcel in) {
            this.laneIcon = in.readString();
            this.laneNumber = in.readInt();
        }
    }

    public MapLanesInfo(Parcel in) {
        super(in);
        this.driveWaySize = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        this.driveWayEnabled = in.readByte() != 0;
        this.driveWayInfo = in.createTypedArrayList(DriveWayInfoBean.CREATOR);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapLanesInfo{");
        sb.append("drive_way_size=").append(this.driveWaySize);
        sb.append(", drive_way_enabled=").append(this.driveWayEnabled);
        sb.append(", drive_way_info=").append(this.driveWayInfo);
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
        dest.writeInt(this.driveWaySize);
        dest.writeByte(this.driveWayEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.driveWayInfo);
    }
}
