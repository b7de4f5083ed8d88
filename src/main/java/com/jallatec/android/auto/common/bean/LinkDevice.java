/*
 * Parcelable value holding a linked device's name, connection status, link type, Bluetooth
 * address, USB serial number and a first-device flag. Equality rests on either identifier alone,
 * with a constant hash to match. The parcel constructor reads fields in the same order that
 * writeToParcel writes them.
 */
package com.jallatec.android.auto.common.bean;

import app.common.MiscUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class LinkDevice implements Parcelable {
    public String name;
    public int connectStatus;
    public int linkType;
    public String btAddress;
    public String usbSerialNum;
    public boolean isFirst;

    /**
     * The defaults give a placeholder name and empty identifiers, so a fresh instance equals only
     * itself until an address or serial is set.
     */
    public LinkDevice() {
        this.isFirst = false;
        this.name = "invalid";
        this.btAddress = "";
        this.usbSerialNum = "";
    }


    // Two devices match when either their USB serial number or their Bluetooth address matches
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Uses getClass rather than instanceof, so a subclass instance never equals a plain
            // LinkDevice.
            if (getClass() != obj.getClass()) {
                return false;
            }
            LinkDevice linkDevice = (LinkDevice) obj;
            // A null or empty serial or address never matches, so a device with neither equals
            // only itself.
            if (this.usbSerialNum != null && !this.usbSerialNum.isEmpty()
                    && this.usbSerialNum.equals(linkDevice.usbSerialNum)) {
                return true;
            }
            // Reached only when the serials differ or this serial is empty; for example, serials
            // "A1" and "B2" with the same Bluetooth address still count as equal.
            if (this.btAddress != null && !this.btAddress.isEmpty()
                    && this.btAddress.equals(linkDevice.btAddress)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // equals matches on either identifier, so only a shared constant keeps equal devices in
        // the same bucket.
        return LinkDevice.class.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = MiscUtils.startBuilder("LinkDevice{linkType=");
        sb.append(this.linkType);
        sb.append(", name='");
        MiscUtils.appendParts(sb, this.name, '\'', ", connectStatus=");
        sb.append(this.connectStatus);
        sb.append(", btAddress='");
        MiscUtils.appendParts(sb, this.btAddress, '\'', ", usbSerialNum='");
        MiscUtils.appendParts(sb, this.usbSerialNum, '\'', ", isFirst=");
        sb.append(this.isFirst);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field order here is the wire format: the Parcel constructor must read linkType,
        // name, connectStatus, btAddress, usbSerialNum and isFirst in this exact sequence, or
        // values shift into the wrong fields.
        parcel.writeInt(this.linkType);
        parcel.writeString(this.name);
        parcel.writeInt(this.connectStatus);
        parcel.writeString(this.btAddress);
        parcel.writeString(this.usbSerialNum);
        // The flag travels as a byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(this.isFirst ? (byte) 1 : 0);
    }

    public LinkDevice(Parcel parcel) {
        // Overwritten by the byte that is read last.
        this.isFirst = false;
        this.linkType = parcel.readInt();
        this.name = parcel.readString();
        this.connectStatus = parcel.readInt();
        this.btAddress = parcel.readString();
        this.usbSerialNum = parcel.readString();
        this.isFirst = parcel.readByte() != 0;
    }


    /**
     * Android calls this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<LinkDevice> CREATOR = new Creator<LinkDevice>() {

        @Override
        public LinkDevice createFromParcel(Parcel parcel) {
            return new LinkDevice(parcel);
        }

        @Override
        public LinkDevice[] newArray(int i) {
            return new LinkDevice[i];
        }
    };
}
