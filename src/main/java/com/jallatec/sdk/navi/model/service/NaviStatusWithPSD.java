/*
 * Extends the navigation status with a PSD map status and its vendor, and converts between the two
 * types. getNaviStatus copies every base field into a new plain NaviStatus, and the NaviStatus
 * constructor copies the same fields in the other direction; neither copies the PSD pair. clone
 * combines the two by copying the base through that constructor and then setting the PSD fields
 * directly. Parcel writing and reading must keep the same order: base fields first, then
 * psdMapStatus, then psdMapStatusVendor.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviStatusWithPSD extends NaviStatus {

    private int psdMapStatus;

    private int psdMapStatusVendor;

    /**
     * Returns a separate base-type copy without the PSD fields, built from the map type and the
     * seven status/vendor pairs.
     */
    public NaviStatus getNaviStatus() {
        NaviStatus naviStatus = new NaviStatus(getMapType());
        naviStatus.setMapStatus(getMapStatus());
        naviStatus.setGuideStatus(getGuideStatus());
        naviStatus.setRouteViewStatus(getRouteViewStatus());
        naviStatus.setTrafficStatus(getTrafficStatus());
        naviStatus.setZoomStatus(getZoomStatus());
        naviStatus.setViewMode(getViewMode());
        naviStatus.setDayNightStatus(getDayNightStatus());
        naviStatus.setMapStatusVendor(getMapStatusVendor());
        naviStatus.setGuideStatusVendor(getGuideStatusVendor());
        naviStatus.setRouteViewStatusVendor(getRouteViewStatusVendor());
        naviStatus.setTrafficStatusVendor(getTrafficStatusVendor());
        naviStatus.setZoomStatusVendor(getZoomStatusVendor());
        naviStatus.setViewModeVendor(getViewModeVendor());
        naviStatus.setDayNightStatusVendor(getDayNightStatusVendor());
        // Any Throwable from copying the arrived flag is swallowed, so the copy is still returned
        // with all other fields set.
        try {
            naviStatus.setArrivedDestination(isArrivedDestination());
        } catch (Throwable ignored) {
        }
        return naviStatus;
    }

    public int getPsdMapStatus() {
        return psdMapStatus;
    }

    public int getPsdMapStatusVendor() {
        return psdMapStatusVendor;
    }

    @Override
    public void resetStatus(int vendor) {
        // The base reset runs first, then the PSD status is set to -1 and its vendor to the given
        // vendor, as for the base fields.
        super.resetStatus(vendor);
        this.psdMapStatus = -1;
        this.psdMapStatusVendor = vendor;
    }

    public void setPsdMapStatus(int psdMapStatus) {
        this.psdMapStatus = psdMapStatus;
    }

    public void setPsdMapStatusVendor(int psdMapStatusVendor) {
        this.psdMapStatusVendor = psdMapStatusVendor;
    }

    @Override
    public String toString() {
        return "NaviStatusWithPSD{" +
                "psdMapStatus=" + psdMapStatus +
                ", psdMapStatusVendor=" + psdMapStatusVendor +
                "{base=" + super.toString() +
                "}; " +
                '}';
    }

    public NaviStatusWithPSD() {
        // Passes map type 5 to the base constructor.
        super(5);
    }

    public NaviStatusWithPSD(int mapType) {
        super(mapType);
    }

    /**
     * Copies the base fields one by one through setters; the PSD fields are not set here, so
     * callers that need them must assign them afterwards, as clone does.
     */
    public NaviStatusWithPSD(NaviStatus status) {
        setMapType(status.getMapType());
        setMapStatus(status.getMapStatus());
        setGuideStatus(status.getGuideStatus());
        setRouteViewStatus(status.getRouteViewStatus());
        setTrafficStatus(status.getTrafficStatus());
        setZoomStatus(status.getZoomStatus());
        setViewMode(status.getViewMode());
        setDayNightStatus(status.getDayNightStatus());
        setMapStatusVendor(status.getMapStatusVendor());
        setGuideStatusVendor(status.getGuideStatusVendor());
        setRouteViewStatusVendor(status.getRouteViewStatusVendor());
        setTrafficStatusVendor(status.getTrafficStatusVendor());
        setZoomStatusVendor(status.getZoomStatusVendor());
        setViewModeVendor(status.getViewModeVendor());
        setDayNightStatusVendor(status.getDayNightStatusVendor());
        try {
            setArrivedDestination(status.isArrivedDestination());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public NaviStatusWithPSD clone() {
        // The base clone is copied through the NaviStatus constructor, which leaves out the PSD
        // fields, so the next two lines copy them explicitly.
        NaviStatusWithPSD naviStatusWithPSD = new NaviStatusWithPSD(super.clone());
        naviStatusWithPSD.psdMapStatus = this.psdMapStatus;
        naviStatusWithPSD.psdMapStatusVendor = this.psdMapStatusVendor;
        return naviStatusWithPSD;
    }

    public NaviStatusWithPSD(Parcel in) {
        super(in);
        // Reads the two PSD ints after the base fields, matching the order in writeToParcel; a
        // different order would swap or misread values.
        psdMapStatus = in.readInt();
        psdMapStatusVendor = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(psdMapStatus);
        dest.writeInt(psdMapStatusVendor);
    }

    /**
     * Lets the Android parcel framework build instances through the Parcel constructor and create
     * typed arrays.
     */
    public static final Parcelable.Creator<NaviStatusWithPSD> CREATOR = new Parcelable.Creator<NaviStatusWithPSD>() {
        @Override
        public NaviStatusWithPSD createFromParcel(Parcel source) {
            return new NaviStatusWithPSD(source);
        }

        @Override
        public NaviStatusWithPSD[] newArray(int size) {
            return new NaviStatusWithPSD[size];
        }
    };
}
