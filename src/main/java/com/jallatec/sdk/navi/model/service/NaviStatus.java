/*
 * State of one map, identified by mapType, held as seven status ints each paired with the vendor
 * int that set it, plus an arrived-destination flag. All sixteen values travel in one fixed order,
 * with the flag as a byte. resetStatus marks every status -1 under one vendor while keeping
 * mapType. clone gives an independent copy because every field is primitive.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one head-unit map: map, guide, route view, traffic, zoom, view mode and day/night
 * status, each with the vendor that reported it.
 */
public class NaviStatus implements Parcelable, Cloneable {
    /**
     * Identifies which map this status is for; resetStatus leaves it unchanged.
     */
    private int mapType;
    /**
     * Each status field is paired with the vendor field after it, and resetStatus sets the two
     * together.
     */
    private int mapStatus;
    private int mapStatusVendor;
    private int guideStatus;
    private int guideStatusVendor;
    private int routeViewStatus;
    private int routeViewStatusVendor;
    private int trafficStatus;
    private int trafficStatusVendor;
    private int zoomStatus;
    private int zoomStatusVendor;
    private int viewMode;
    private int viewModeVendor;
    private int dayNightStatus;
    private int dayNightStatusVendor;
    /**
     * Kept as a boolean here but carried as one byte in the parcel.
     */
    private boolean arrivedDestination;

    public NaviStatus() {
    }

    /**
     * The other statuses stay 0, not -1, until resetStatus is called.
     */
    public NaviStatus(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Reads in exactly the order writeToParcel writes: mapType, then each status followed by its
     * vendor, then the flag.
     */
    public NaviStatus(Parcel in) {
        mapType = in.readInt();
        mapStatus = in.readInt();
        mapStatusVendor = in.readInt();
        guideStatus = in.readInt();
        guideStatusVendor = in.readInt();
        routeViewStatus = in.readInt();
        routeViewStatusVendor = in.readInt();
        trafficStatus = in.readInt();
        trafficStatusVendor = in.readInt();
        zoomStatus = in.readInt();
        zoomStatusVendor = in.readInt();
        viewMode = in.readInt();
        viewModeVendor = in.readInt();
        dayNightStatus = in.readInt();
        dayNightStatusVendor = in.readInt();
        // Any nonzero byte reads as true, while writeToParcel writes only 1 or 0.
        arrivedDestination = in.readByte() != 0;
    }

    /**
     * A field added here must be read at the same position in the parcel constructor, or every
     * later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mapType);
        dest.writeInt(mapStatus);
        dest.writeInt(mapStatusVendor);
        dest.writeInt(guideStatus);
        dest.writeInt(guideStatusVendor);
        dest.writeInt(routeViewStatus);
        dest.writeInt(routeViewStatusVendor);
        dest.writeInt(trafficStatus);
        dest.writeInt(trafficStatusVendor);
        dest.writeInt(zoomStatus);
        dest.writeInt(zoomStatusVendor);
        dest.writeInt(viewMode);
        dest.writeInt(viewModeVendor);
        dest.writeInt(dayNightStatus);
        dest.writeInt(dayNightStatusVendor);
        dest.writeByte(arrivedDestination ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Marks every status unknown (-1), as reported by the given vendor.
     */
    public void resetStatus(int vendor) {
        // For example, resetStatus(2) leaves mapStatus -1 with mapStatusVendor 2, and the same for
        // the other six pairs, while mapType keeps its value.
        mapStatus = -1;
        mapStatusVendor = vendor;
        guideStatus = -1;
        guideStatusVendor = vendor;
        routeViewStatus = -1;
        routeViewStatusVendor = vendor;
        trafficStatus = -1;
        trafficStatusVendor = vendor;
        zoomStatus = -1;
        zoomStatusVendor = vendor;
        viewMode = -1;
        viewModeVendor = vendor;
        dayNightStatus = -1;
        dayNightStatusVendor = vendor;
        // The flag has no unknown value, so it is cleared to false.
        arrivedDestination = false;
    }

    @Override
    public NaviStatus clone() {
        try {
            // Object.clone copies each field, and since all fields are primitives the copy shares
            // nothing with this instance.
            return (NaviStatus) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapStatus() {
        return mapStatus;
    }

    /**
     * Each status setter changes only its status; the paired vendor field keeps its old value
     * unless it is set separately.
     */
    public void setMapStatus(int mapStatus) {
        this.mapStatus = mapStatus;
    }

    public int getMapStatusVendor() {
        return mapStatusVendor;
    }

    public void setMapStatusVendor(int mapStatusVendor) {
        this.mapStatusVendor = mapStatusVendor;
    }

    public int getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(int guideStatus) {
        this.guideStatus = guideStatus;
    }

    public int getGuideStatusVendor() {
        return guideStatusVendor;
    }

    public void setGuideStatusVendor(int guideStatusVendor) {
        this.guideStatusVendor = guideStatusVendor;
    }

    public int getRouteViewStatus() {
        return routeViewStatus;
    }

    public void setRouteViewStatus(int routeViewStatus) {
        this.routeViewStatus = routeViewStatus;
    }

    public int getRouteViewStatusVendor() {
        return routeViewStatusVendor;
    }

    public void setRouteViewStatusVendor(int routeViewStatusVendor) {
        this.routeViewStatusVendor = routeViewStatusVendor;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public int getTrafficStatusVendor() {
        return trafficStatusVendor;
    }

    public void setTrafficStatusVendor(int trafficStatusVendor) {
        this.trafficStatusVendor = trafficStatusVendor;
    }

    public int getZoomStatus() {
        return zoomStatus;
    }

    public void setZoomStatus(int zoomStatus) {
        this.zoomStatus = zoomStatus;
    }

    public int getZoomStatusVendor() {
        return zoomStatusVendor;
    }

    public void setZoomStatusVendor(int zoomStatusVendor) {
        this.zoomStatusVendor = zoomStatusVendor;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getViewModeVendor() {
        return viewModeVendor;
    }

    public void setViewModeVendor(int viewModeVendor) {
        this.viewModeVendor = viewModeVendor;
    }

    public int getDayNightStatus() {
        return dayNightStatus;
    }

    public void setDayNightStatus(int dayNightStatus) {
        this.dayNightStatus = dayNightStatus;
    }

    public int getDayNightStatusVendor() {
        return dayNightStatusVendor;
    }

    public void setDayNightStatusVendor(int dayNightStatusVendor) {
        this.dayNightStatusVendor = dayNightStatusVendor;
    }

    public boolean isArrivedDestination() {
        return arrivedDestination;
    }

    public void setArrivedDestination(boolean arrivedDestination) {
        this.arrivedDestination = arrivedDestination;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in parcel order.
        return "NaviStatus{mapType=" + mapType
                + ", mapStatus=" + mapStatus + ", mapStatusVendor=" + mapStatusVendor
                + ", guideStatus=" + guideStatus + ", guideStatusVendor=" + guideStatusVendor
                + ", routeViewStatus=" + routeViewStatus + ", routeViewStatusVendor=" + routeViewStatusVendor
                + ", trafficStatus=" + trafficStatus + ", trafficStatusVendor=" + trafficStatusVendor
                + ", zoomStatus=" + zoomStatus + ", zoomStatusVendor=" + zoomStatusVendor
                + ", viewMode=" + viewMode + ", viewModeVendor=" + viewModeVendor
                + ", dayNightStatus=" + dayNightStatus + ", dayNightStatusVendor=" + dayNightStatusVendor
                + ", arrivedDestination=" + arrivedDestination + '}';
    }

    /**
     * Used by readParcelable and by typed array reads to rebuild a NaviStatus through the parcel
     * constructor.
     */
    public static final Creator<NaviStatus> CREATOR = new Creator<NaviStatus>() {
        @Override
        public NaviStatus createFromParcel(Parcel source) {
            return new NaviStatus(source);
        }

        @Override
        public NaviStatus[] newArray(int size) {
            return new NaviStatus[size];
        }
    };
}
