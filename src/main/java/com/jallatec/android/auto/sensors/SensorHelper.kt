/*
 * Stateless helpers that turn car state into projection sensor reports on a SensorSinkWrapper.
 * They also build energy-model values made of a mean and a standard deviation.
 */
package com.jallatec.android.auto.sensors

import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.google.android.projection.proto.EnergyModel
import com.google.android.projection.proto.Protos

import kotlin.jvm.JvmStatic

object SensorHelper {
    private val TAG: String = SensorHelper::class.java.simpleName

    @JvmStatic
    fun reportDrivingStatusData(sink: SensorSinkWrapper) {
        // A current gear value of 4 counts as parked and is reported as 0; any other gear reports
        // 10. The force-unwrap throws if the car property utility is missing.
        val isParked = CarPropertyUtils.get()!!.currentGear == 4
        sink.reportDrivingStatusData(if (isParked) 0 else 10)
    }

    @JvmStatic
    fun reportTrailerData(sink: SensorSinkWrapper, isConnected: Boolean) {
        val trailerData =
            Protos.TrailerData.newBuilder().setIsTrailerConnected(isConnected).build()
        sink.reportTrailerData(trailerData)
    }

    @JvmStatic
    fun reportVehicleEnergyModelData(
        sink: SensorSinkWrapper,
        vehicleEnergyModelData: EnergyModel.VehicleEnergyModelData
    ) {
        sink.reportVehicleEnergyModelData(vehicleEnergyModelData)
    }

    /**
     * Both builders wrap a mean and a standard deviation; the int variant differs only in the type
     * of its mean.
     */
    fun createFloatWithUncertainty(mean: Float, standardDeviation: Float): EnergyModel.FloatWithUncertainty {
        return EnergyModel.FloatWithUncertainty.newBuilder()
            .setMean(mean)
            .setStandardDeviation(standardDeviation).build()
    }

    fun createIntWithUncertainty(mean: Int, standardDeviation: Float): EnergyModel.IntWithUncertainty {
        return EnergyModel.IntWithUncertainty.newBuilder()
            .setMean(mean)
            .setStandardDeviation(standardDeviation).build()
    }
}
