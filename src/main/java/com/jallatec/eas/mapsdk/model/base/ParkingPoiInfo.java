/*
 * Parking-lot point of interest that extends MapPoiInfo with a type code, free and total space
 * counts, and a price string. Its parcel form is the complete MapPoiInfo record followed by three
 * ints and a string, written and read in the order type, remaining, total, price.
 */
package com.jallatec.eas.mapsdk.model.base;

import android.os.Parcel;

/**
 * 描述：停车场
 */
public class ParkingPoiInfo extends MapPoiInfo {
    //停车场类型
    public int parkingType;
    //剩余停车位
    public int remainParkingSpace;
    //总的停车位
    public int totalParkingSpace;
    //停车费用
    public String parkingPrice;

    public ParkingPoiInfo() {
        // Always throws a NullPointerException.
        throw null;
    }

    public ParkingPoiInfo(Parcel in) {
        super(in);
        // The read order must mirror writeToParcel exactly: after the base record come three ints,
        // then the string. The ints carry no tags, so a mismatch would shuffle values without
        // raising any error.
        parkingType = in.readInt();
        remainParkingSpace = in.readInt();
        totalParkingSpace = in.readInt();
        parkingPrice = in.readString();
    }

    public static final Creator<ParkingPoiInfo> CREATOR = new Creator<ParkingPoiInfo>() {
        @Override
        public ParkingPoiInfo createFromParcel(Parcel in) {
            return new ParkingPoiInfo(in);
        }

        @Override
        public ParkingPoiInfo[] newArray(int size) {
            return new ParkingPoiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(parkingType);
        dest.writeInt(remainParkingSpace);
        dest.writeInt(totalParkingSpace);
        dest.writeString(parkingPrice);
    }

    @Override
    public String toString() {
        return "ParkingPoiInfo{" +
                "parkingType=" + parkingType +
                ", remainParkingSpace=" + remainParkingSpace +
                ", totalParkingSpace=" + totalParkingSpace +
                ", parkingPrice='" + parkingPrice + '\'' +
                ", {" +
                "base=" + super.toString() +
                "}; " +
                '}';
    }
}
