/*
 * Abstracts the vehicle-specific side of sensor reporting. It supplies the numeric property ids
 * for speed, fuel, battery, range, total mileage, parking brake and usage-mode events, and the
 * values a car needs such as speed scaling, default gear, weight, energy data, fuel and connector
 * types. It also lets a caller register an IAAPropertyCall for one property id at a given rate and
 * later unregister it by callback alone. Sensor config, fuel types and connector types may be
 * null.
 */
package com.jallatec.android.auto.base.adapter

import com.jallatec.android.auto.sensors.SensorConfig
import com.jallatec.android.auto.sensors.base.IAAPropertyCall
import com.jallatec.android.auto.sensors.vem.VehicleEnergyData
import com.google.android.projection.proto.Protos

interface ICarPropertyIdAdapter {

    fun speedConversionFactor(): Float

    fun hasNumberInView(): Boolean

    fun parkingBrakeStatusId(): Int

    fun registerCallback(
        aaPropertyCall: IAAPropertyCall,
        propertyId: Int,
        rate: Float
    ): Boolean

    fun unregisterCallback(aaPropertyCall: IAAPropertyCall): Boolean

    fun vehicleEnergyData(): VehicleEnergyData


    fun vehicleSpeedId(): Int

    fun fuelPercentageId(): Int

    fun batteryPercentageId(): Int

    fun batteryPercentage(): Float

    fun fuelEnduranceMileageId(): Int

    fun evEnduranceMileage(): Float

    fun totalMileageTraveledId(): Int

    fun sensorConfig(): SensorConfig?

    fun defaultGear(): Int

    fun fuelTypes(): Array<Protos.FuelType>?

    fun connectorTypes(): Array<Protos.EvConnectorType>?

    fun vehicleWeight(): Float

    fun usgModeAbandon(): Int

    fun usgModeInActive(): Int

    fun carUsageModeEventPropId(): Int
}
