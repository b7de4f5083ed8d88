/*
 * Mutable holder for the energy-model inputs: mass, battery level and capacity in watt-hours,
 * outside temperature, motor and charging power limits, and three road-load force coefficients.
 * The sensor collector changes its fields in place and reads them when it builds a report.
 */
package com.jallatec.android.auto.sensors.vem

class VehicleEnergyData (
    var vehicleMassKilograms: Float,
    var batteryLevelWh: Float,
    var batteryCapacityWh: Float,
    var externalTempCelsius: Float,
    var peakMotorPowerWatts: Int,
    var maximumChargingRateWatts: Int,
    var roadLoadForceConstant: Int,
    var roadLoadForceLinear: Int,
    var roadLoadForceQuadratic : Int,
){

    /**
     * Lists all nine constructor fields, for debug logging.
     */
    override fun toString(): String {
        return "VehicleEnergyData(vehicleMassKilograms=$vehicleMassKilograms," +
                " batteryLevelWh=$batteryLevelWh, batteryCapacityWh=$batteryCapacityWh," +
                " externalTempCelsius=$externalTempCelsius, peakMotorPowerWatts=$peakMotorPowerWatts," +
                " maximumChargingRateWatts=$maximumChargingRateWatts, roadLoadForceConstant=$roadLoadForceConstant," +
                " roadLoadForceLinear=$roadLoadForceLinear, roadLoadForceQuadratic=$roadLoadForceQuadratic)"
    }


}
