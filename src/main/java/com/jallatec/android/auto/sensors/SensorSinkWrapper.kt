/*
 * Forwards vehicle sensor readings to a SensorSource and silently drops each one when that source
 * is null or its nativeInstance is 0. Every report method first reads isSensorNotAvailable, which
 * checks the source afresh and logs an error on each failed check. Only then does it call the
 * matching SensorSource method, which is why the later !! assertions hold. Several methods supply
 * presence flags and filler arguments themselves, so callers pass only the raw values.
 * reportCompassData and reportLocation are open so subclasses can override them.
 */
package com.jallatec.android.auto.sensors

import android.location.Location
import com.jallatec.android.auto.base.utils.LogUtils
import com.google.android.projection.proto.EnergyModel
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.SensorSource

open class SensorSinkWrapper(private val mSensors: SensorSource?) {
    /**
     * Evaluated anew on every access rather than cached, so a source that stays unavailable
     * produces one error log for each dropped report.
     */
    private val isSensorNotAvailable: Boolean
        get() {
            val isAvailable = !(mSensors == null || mSensors.nativeInstance == 0L)
            if (!isAvailable) {
                LogUtils.e(TAG, "sensor is not available")
            }
            return !isAvailable
        }

    fun reportAccelerometerData(
        hasAccelerationX: Boolean,
        accelerationX: Float,
        hasAccelerationY: Boolean,
        accelerationY: Float,
        hasAccelerationZ: Boolean,
        accelerationZ: Float
    ) {
        if (isSensorNotAvailable) {
            return
        }
        // The availability check above has ruled out a null mSensors, and since it is a val it
        // cannot become null afterwards.
        mSensors!!.reportAccelerometerData(
            hasAccelerationX, accelerationX, hasAccelerationY, accelerationY,
            hasAccelerationZ, accelerationZ
        )
    }

    open fun reportCompassData(
        bearing: Int,
        hasPitch: Boolean,
        pitch: Int,
        hasRoll: Boolean,
        roll: Int
    ) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportCompassData(bearing, hasPitch, pitch, hasRoll, roll)
    }

    fun reportDiagnosticsData(data: ByteArray?) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportDiagnosticsData(data)
    }

    fun reportDrivingStatusData(drivingStatus: Int) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportDrivingStatusData(drivingStatus)
    }

    fun reportEnvironmentData(temperature: Float, pressure: Float) {
        if (isSensorNotAvailable) {
            return
        }
        // Temperature and pressure are always flagged present, while the third flag is false with
        // a 0 value, so that field is sent as absent.
        mSensors!!.reportEnvironmentData(true, temperature, true, pressure, false, 0)
    }

    fun reportFuelData(
        fuelRemainingPercent: Int,
        rangeKm: Int,
        lowLevelWarning: Boolean
    ) {
        if (isSensorNotAvailable) {
            return
        }
        // All three presence flags are fixed to true, so a caller cannot mark one fuel value as
        // missing.
        mSensors!!.reportFuelData(
            true,
            fuelRemainingPercent,
            true,
            rangeKm,
            true,
            lowLevelWarning
        )
    }

    fun reportGearData(gear: Int) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportGearData(gear)
    }

    fun reportGpsSatelliteData(
        numberInUse: Int, hasNumberInView: Boolean,
        numberInView: Int, prns: IntArray?, snrs: FloatArray?,
        usedInFix: BooleanArray?, azimuths: FloatArray?, elevations: FloatArray?
    ) {
        if (isSensorNotAvailable) {
            return
        }
        // The arrays are passed on as given, including null, and this wrapper does not check that
        // their lengths agree.
        mSensors!!.reportGpsSatelliteData(
            numberInUse, hasNumberInView, numberInView,
            prns, snrs, usedInFix, azimuths, elevations
        )
    }

    fun reportGyroscopeData(
        hasRotationSpeedX: Boolean, rotationSpeedX: Float,
        hasRotationSpeedY: Boolean, rotationSpeedY: Float,
        hasRotationSpeedZ: Boolean, rotationSpeedZ: Float
    ) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportGyroscopeData(
            hasRotationSpeedX, rotationSpeedX,
            hasRotationSpeedY, rotationSpeedY, hasRotationSpeedZ, rotationSpeedZ
        )
    }

    fun reportHvacData(targetTemperature: Float, currentTemperature: Float) {
        if (isSensorNotAvailable) {
            return
        }
        // Both temperatures are always flagged present.
        mSensors!!.reportHvacData(
            true, targetTemperature,
            true, currentTemperature
        )
    }

    /**
     * A null location is not filtered here and reaches the source unchanged.
     */
    open fun reportLocation(location: Location?) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportLocation(location)
    }

    fun reportNightModeData(nightMode: Boolean) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportNightModeData(nightMode)
    }

    fun reportOdometerData(kms: Double) {
        if (isSensorNotAvailable) {
            return
        }
        // Only the distance is supplied; the second value is flagged false with 0.0, so it is
        // reported as absent.
        mSensors!!.reportOdometerData(kms, false, 0.0)
    }

    fun reportParkingBrakeData(engaged: Boolean) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportParkingBrakeData(engaged)
    }

    fun reportRpmData(rpm: Double) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportRpmData(rpm)
    }

    fun reportSpeedData(speed: Float) {
        if (isSensorNotAvailable) {
            return
        }
        // The speed is sent with all three following flags false and a 0 value, so only the speed
        // itself is filled in.
        mSensors!!.reportSpeedData(speed, false, false, false, 0)
    }

    fun reportTirePressureData(tirePressure: FloatArray?) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportTirePressureData(tirePressure)
    }

    fun reportTrailerData(trailerData: Protos.TrailerData) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportTrailerData(trailerData)
    }

    fun reportVehicleEnergyModelData(vehicleEnergyModelData: EnergyModel.VehicleEnergyModelData) {
        if (isSensorNotAvailable) {
            return
        }
        mSensors!!.reportVehicleEnergyModelData(vehicleEnergyModelData)
    }

    companion object {
        private const val TAG = "SensorSinkWrapper"
    }
}
