/*
 * Base fields carried by every navi model: protocol id, callback id, timeout, protocol version, an
 * extra-data Bundle, package name and map vendor. writeToParcel and the parcel constructor handle
 * them in one fixed order, and subclasses append their own fields after calling these.
 * copyBaseInfo and clone pass the same values, callbackId included, on to another instance.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every navi/map model that travels between the app and the head unit. Each new instance
 * gets its own callbackId, by which replies are matched to requests.
 */
public class NaviBaseModel implements Parcelable, Cloneable {
    /**
     * Shared by all instances in the process; getAndIncrement wraps to Integer.MIN_VALUE after
     * Integer.MAX_VALUE.
     */
    private static final AtomicInteger NEXT_CALLBACK_ID = new AtomicInteger(1);

    private int protocolID;
    /**
     * This initializer also runs for parcel-built and copied models, so each of them draws a fresh
     * id that the read or copied value then overwrites.
     */
    private int callbackId = NEXT_CALLBACK_ID.getAndIncrement();
    private long timeout;
    private int protocolVersion;
    private Bundle extraData;
    private String packageName;
    private int mapVendor;

    public NaviBaseModel() {
    }

    /**
     * Reads must match writeToParcel field for field; a changed order shifts every later value,
     * subclass fields included.
     */
    public NaviBaseModel(Parcel in) {
        protocolID = in.readInt();
        callbackId = in.readInt();
        timeout = in.readLong();
        protocolVersion = in.readInt();
        // Loads the Bundle contents with the class loader of the runtime subclass.
        extraData = in.readBundle(getClass().getClassLoader());
        packageName = in.readString();
        mapVendor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolID);
        dest.writeInt(callbackId);
        dest.writeLong(timeout);
        dest.writeInt(protocolVersion);
        dest.writeBundle(extraData);
        dest.writeString(packageName);
        dest.writeInt(mapVendor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the base fields of src (none when src is null).
     */
    public void copyBaseInfo(NaviBaseModel src) {
        // With a null src this instance keeps its own fields, including its freshly drawn
        // callbackId.
        if (src == null) {
            return;
        }
        protocolID = src.protocolID;
        callbackId = src.callbackId;
        timeout = src.timeout;
        protocolVersion = src.protocolVersion;
        // The Bundle reference is shared, not copied, so later changes made through either model
        // show in both.
        extraData = src.extraData;
        packageName = src.packageName;
        mapVendor = src.mapVendor;
    }

    @Override
    public NaviBaseModel clone() {
        try {
            // Shallow field copy: the clone has the same callbackId and shares the extraData
            // Bundle.
            return (NaviBaseModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getMapVendor() {
        return mapVendor;
    }

    public void setMapVendor(int mapVendor) {
        this.mapVendor = mapVendor;
    }

    @Override
    public String toString() {
        return "NaviBaseModel{protocolID=" + protocolID + ", callbackId=" + callbackId + ", timeout=" + timeout
                + ", protocolVersion=" + protocolVersion + ", extraData=" + extraData + ", packageName='" + packageName
                + "', mapVendor=" + mapVendor + '}';
    }

    public static final Creator<NaviBaseModel> CREATOR = new Creator<NaviBaseModel>() {
        @Override
        public NaviBaseModel createFromParcel(Parcel source) {
            return new NaviBaseModel(source);
        }

        @Override
        public NaviBaseModel[] newArray(int size) {
            return new NaviBaseModel[size];
        }
    };
}
