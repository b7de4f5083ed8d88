/*
 * Supplies vehicle property ids, readings and fixed vehicle figures to the projection sensors, and
 * passes car property events on to IAAPropertyCall listeners. Some ids are resolved through a
 * lazily created IWrapper from a (3, code) pair; others are fixed literals. Readings go through
 * the CarPropertyUtils singleton, which must be available or the !! calls throw. registerCallback
 * keeps one adapter callback per listener in mCallbacks, so unregisterCallback can look it up by
 * listener; registering the same listener again replaces its stored entry.
 */
package com.jallatec.android.auto.adapter

import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.util.Log
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.ICarPropertyIdAdapter
import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.sensors.SensorConfig
import com.jallatec.android.auto.sensors.base.AAPropertyValue
import com.jallatec.android.auto.sensors.base.IAAPropertyCall
import com.jallatec.android.auto.sensors.gyro.GyroCoordinateTransform
import com.jallatec.android.auto.sensors.vem.VehicleEnergyData
import com.jallatec.xui.adaptapi.car.Car
import com.jallatec.xui.adaptapi.car.IWrapper
import com.google.android.projection.proto.Protos

class CarPropertyIdAdapterImpl : ICarPropertyIdAdapter {

    /**
     * Created on first use, so AndroidAutoApp.get() must be ready by the first id lookup.
     */
    private val mWrapper: IWrapper by lazy { Car.createWrapper(AndroidAutoApp.get()) }
    /**
     * Maps each listener to the platform callback made for it, which is what unregistering has to
     * pass back.
     */
    private val mCallbacks = HashMap<IAAPropertyCall, CarPropertyManager.CarPropertyEventCallback>()

    override fun batteryPercentage(): Float {
        val propertyId = mWrapper.getWrappedPropertyId(3,
                4210688).propertyId
        // Divides the raw reading by 100 to give a fraction, so a reading of 85 becomes 0.85.
        return CarPropertyUtils.get()!!.getFloatProperty(propertyId, 0) / 100f
    }

    override fun batteryPercentageId(): Int {
        return mWrapper.getWrappedPropertyId(3,
                4210688).propertyId
    }

    override fun carUsageModeEventPropId(): Int {
        return mWrapper.getWrappedPropertyId(3,
                2102016).propertyId
    }

    override fun connectorTypes(): Array<Protos.EvConnectorType> {
        return arrayOf(Protos.EvConnectorType.EV_CONNECTOR_TYPE_TESLA_ROADSTER)
    }

    override fun evEnduranceMileage(): Float {
        val propertyId = mWrapper.getWrappedPropertyId(3,
                1054976).propertyId
        return CarPropertyUtils.get()!!.getFloatProperty(propertyId, 0)
    }

    override fun fuelEnduranceMileageId(): Int {
        val wrappedPropertyId = mWrapper.getWrappedPropertyId(3,
                1054720)
        Log.w(TAG, "wrappedPropertyId == $wrappedPropertyId")
        // Returns -1 when the wrapper gives no mapping; the other lookups read propertyId
        // directly.
        return wrappedPropertyId?.propertyId ?: -1
    }

    override fun fuelTypes(): Array<Protos.FuelType> {
        return arrayOf(Protos.FuelType.FUEL_TYPE_ELECTRIC)
    }

    override fun registerCallback(aaPropertyCall: IAAPropertyCall, propertyId: Int, rate: Float): Boolean {
        return CarPropertyUtils.get()!!.registerCallback(object : CarPropertyManager.CarPropertyEventCallback {
            override fun onChangeEvent(property: CarPropertyValue<*>?) {
                // Tags the value with the id the listener registered and area 0, not with the id
                // carried by the event.
                val value = AAPropertyValue(propertyId, 0, property?.value)
                aaPropertyCall.onChangeEvent(value)
            }

            override fun onErrorEvent(propertyId: Int, areaId: Int) {
                aaPropertyCall.onErrorEvent(propertyId, areaId)
            }

        }.also { mCallbacks[aaPropertyCall] = it }, propertyId, rate)
    }

    override fun sensorConfig(): SensorConfig {
        return SensorConfig().apply {
            // Pitch and roll are each turned by -180 degrees (-π radians) and yaw by 0, applied in
            // YXZ order.
            gyroPitchX = Math.toRadians(-180.toDouble())
            gyroRollY = Math.toRadians(-180.toDouble())
            gyroYawZ = Math.toRadians(0.toDouble())
            gyroRotationType = GyroCoordinateTransform.GYRO_ROTATION_TYPE_YXZ
        }
    }

    override fun speedConversionFactor(): Float {
        // The factor is 1 unless the speed unit reads 144, in which case it is 0.6214; for
        // example, 100 becomes 62.14.
        return if (CarPropertyUtils.get()!!.vehicleSpeedUnit != 144) {
            1 / 1.0f
        } else {
            0.6214f
        }
    }

    override fun totalMileageTraveledId(): Int {
        return 291504644 //0x11600204
    }

    override fun fuelPercentageId(): Int {
        return 291504903 //0x11600307
    }

    override fun parkingBrakeStatusId(): Int {
        return 287310850 //0x11200402
    }

    override fun vehicleEnergyData(): VehicleEnergyData {
        val vehicleWeight = vehicleWeight()
        // Scales the battery fraction by the same 6200 that is passed as the third argument, so
        // 0.5 gives 3100.
        val evEnergyGauge = batteryPercentage() * 6200f
        // The safe call is followed by !!, so a missing CarPropertyUtils still throws here.
        val externalTempCelsius = CarPropertyUtils.get()?.getFloatProperty(291505923, 0)!!
        return VehicleEnergyData(
                vehicleWeight, evEnergyGauge, 6200f, externalTempCelsius, 200000, 6600, 0.toInt(), 0.toInt(), 0)
    }

    override fun vehicleSpeedId(): Int {
        return 291504647 //0x11600207
    }

    override fun vehicleWeight(): Float {
        return 1717f
    }

    override fun usgModeAbandon(): Int {
        return 1
    }

    override fun usgModeInActive(): Int {
        return 2
    }

    override fun defaultGear(): Int {
        return 4
    }

    override fun hasNumberInView(): Boolean {
        return true
    }

    override fun unregisterCallback(aaPropertyCall: IAAPropertyCall): Boolean {
        // The entry is removed before unregistering, so an unknown or already removed listener is
        // skipped; the result is true either way.
        mCallbacks.remove(aaPropertyCall)?.let { CarPropertyUtils.get()!!.unregisterCallback(it) }
        return true
    }


    companion object {
        private const val TAG = "CarPropertyIdAdapterImpl"
    }

}
