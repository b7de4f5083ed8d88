/*
 * Collects GPS location and satellite status and hands them to a sensor sink when asked. The
 * GnssStatus and location callbacks only store the latest value in fields, and sendUpdateImpl
 * later reads those fields and reports them, so the callbacks themselves never push anything.
 * discoverSensorsImpl offers types 1, 21 and 13 while the GPS provider is enabled. The base class
 * records which of those were registered, and registerSensorsImpl attaches callbacks for just
 * those types on the main thread. Location reports are deduplicated through mLastLocation, which
 * unregisterSensorsImpl resets so the first fix after registering again is sent.
 */
package com.jallatec.android.auto.sensors.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.carinfo.LocationSource
import com.jallatec.android.auto.sensors.SensorHelper
import com.jallatec.android.auto.sensors.SensorSinkWrapper
import com.jallatec.android.auto.sensors.location.ILocation

/**
 * The Context is used only to obtain the LocationManager; everything else is filled in by
 * callbacks after construction.
 */
class LocationSensors(context: Context) : SensorCollectorBase() {
    private val TAG = "LocationSensors"

    private val mLocationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val mGnssStatusCallback: GnssStatus.Callback
    private val mLocationListener: ILocation

    /**
     * These snapshots are written by the callbacks below and read by sendUpdateImpl without any
     * lock; mLastLocation holds the last location actually sent to a sink.
     */
    private var mGnssStatus: GnssStatus?
    private var mLocation: Location?
    private var mLastLocation: Location?

    init {
        mGnssStatus = null
        mLastLocation = null
        mLocation = null

        // Only onSatelliteStatusChanged keeps data; the other overrides just call the default
        // implementations.
        mGnssStatusCallback = object : GnssStatus.Callback() {
            override fun onFirstFix(ttffMillis: Int) {
                super.onFirstFix(ttffMillis)
            }

            override fun onSatelliteStatusChanged(status: GnssStatus) {
                super.onSatelliteStatusChanged(status)
                mGnssStatus = status
            }

            override fun onStarted() {
                super.onStarted()
            }

            override fun onStopped() {
                super.onStopped()
            }
        }
        // Each fix is only stored here and is reported when sendUpdate asks for type 1.
        mLocationListener = object : ILocation {
            override fun onLocationChanged(location: Location) {
                mLocation = location
            }
        }
    }

    /**
     * Two locations match only when time, latitude, longitude and altitude are all exactly equal,
     * so a null on either side counts as different. For example, the same time with altitude 10.0
     * versus 10.5 returns false, and the location is reported.
     */
    private fun isSameLocation(location1: Location?, location2: Location?): Boolean {
        if (location1 == null || location2 == null) return false

        var sameDataStamp = location1.time == location2.time
        if (location1.latitude != location2.latitude) sameDataStamp = false
        if (location1.longitude != location2.longitude) sameDataStamp = false
        if (location1.altitude != location2.altitude) sameDataStamp = false

        return sameDataStamp
    }

    /**
     * All three types are added together and only when the GPS provider is enabled at discovery
     * time; otherwise the set is left unchanged.
     */
    override fun discoverSensorsImpl(sensors: MutableSet<Int>?) {
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            sensors?.add(1)
            sensors?.add(21)
            sensors?.add(13)
        }
    }

    @SuppressLint("MissingPermission")
    override fun registerSensorsImpl() {
        // Registration has to happen on the main thread
        HandlerUtil.mainHandler.post(Runnable {
            // Each callback is attached only for a type the base class marked as registered, and
            // GNSS status callbacks are delivered on mHandler.
            if (isHandled(21)) mLocationManager.registerGnssStatusCallback(mGnssStatusCallback, mHandler)
            if (isHandled(1)) LocationSource.get().registerLocationUpdate(mLocationListener)
        })
    }

    /**
     * Returns true when the type was answered, even if nothing new was sent. Returns false for an
     * unhandled type or while no location or GNSS status has arrived yet.
     */
    override fun sendUpdateImpl(sink: SensorSinkWrapper, sensorType: Int, value: Any?): Boolean {
        var result = false
        when (sensorType) {
            1 -> {
                val location = mLocation
                if (location != null) {
                    // A fix equal to the last one sent is not reported again, but the call still
                    // returns true.
                    if (mLastLocation == null || !isSameLocation(mLastLocation, location)) {
                        sink.reportLocation(location)
                        mLastLocation = location
                    }
                    result = true
                } else result = false
            }

            13 -> {
                SensorHelper.reportDrivingStatusData(sink)
                result = true
            }

            21 -> {
                val status = mGnssStatus
                if (status != null) {
                    var satellites = status.satelliteCount
                    // A negative count is clamped to zero, so both loops below are skipped.
                    if (satellites < 0) satellites = 0

                    val usedInFix: BooleanArray
                    val svids: IntArray
                    val cn0s: FloatArray
                    val elevations: FloatArray
                    val azimuths: FloatArray
                    var i: Int

                    // The satellites used in the fix are counted first because the else branch
                    // sizes its arrays by this total.
                    var total = 0
                    i = 0
                    while (i < satellites) {
                        if (status.usedInFix(i)) total++
                        i++
                    }

                    // In this branch every visible satellite is sent with its own usedInFix flag.
                    // For example, 12 visible and 7 used sends 12-entry arrays with total 7 and
                    // the in-view flag true.
                    if (AdapterManager.get().carPropertyIdAdapter.hasNumberInView()) {
                        val count = satellites
                        usedInFix = BooleanArray(count)
                        svids = IntArray(count)
                        cn0s = FloatArray(count)
                        elevations = FloatArray(count)
                        azimuths = FloatArray(count)

                        i = 0
                        while (i < count) {
                            svids[i] = status.getSvid(i)
                            cn0s[i] = status.getCn0DbHz(i)
                            usedInFix[i] = status.usedInFix(i)
                            azimuths[i] = status.getAzimuthDegrees(i)
                            elevations[i] = status.getElevationDegrees(i)
                            i++
                        }

                        sink.reportGpsSatelliteData(total, satellites > 0, satellites, svids, cn0s, usedInFix, azimuths, elevations)
                    } else {
                        // Only the "total" satellites used in the fix are reported, without the in-view count
                        val count = total
                        usedInFix = BooleanArray(count)
                        svids = IntArray(count)
                        cn0s = FloatArray(count)
                        elevations = FloatArray(count)
                        azimuths = FloatArray(count)
                        i = 0
                        var j = 0
                        // This compacts the used satellites into the front of the arrays. With 12
                        // visible and used ones at indices 2, 5 and 9, j fills slots 0 to 2 from
                        // those indices, and the j bound ends the loop once every slot is filled.
                        while (i < satellites && j < count) {
                            if (status.usedInFix(i)) {
                                svids[j] = status.getSvid(i)
                                cn0s[j] = status.getCn0DbHz(i)
                                usedInFix[j] = true
                                azimuths[j] = status.getAzimuthDegrees(i)
                                elevations[j] = status.getElevationDegrees(i)
                                j++
                            }
                            i++
                        }
                        // The in-view data is reported as absent, with a count of zero.
                        sink.reportGpsSatelliteData(total, false, 0, svids, cn0s, usedInFix, azimuths, elevations)
                    }
                    result = true
                }
            }

            else -> result = false
        }
        return result
    }

    override fun unregisterSensorsImpl() {
        // Clearing this makes the next stored fix be reported after registering again.
        mLastLocation = null

        // The registered types are still set here because the base class clears them only after
        // this hook returns.
        if (isHandled(21)) mLocationManager.unregisterGnssStatusCallback(mGnssStatusCallback)
        if (isHandled(1)) LocationSource.get().unregisterLocationUpdate(mLocationListener)
    }
}
