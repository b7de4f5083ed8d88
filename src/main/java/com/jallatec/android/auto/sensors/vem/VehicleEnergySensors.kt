/*
 * Reports a vehicle energy model to a sensor sink, and advertises it only for pure-electric cars.
 * registerSensorsImpl fills one shared VehicleEnergyData from the adapter. It then subscribes to
 * outside temperature through the car property manager and to battery percentage through the
 * adapter. Each change updates that record in place, sets a changed flag and tries to report.
 * sendUpdateImpl stores the sink and forces a report, and a report uses the sink with !!, so the
 * sink must be set first. After each report a handler schedules a retry after the minimum period
 * and a forced report after the maximum period; unregistering cancels both and clears the sink.
 */
package com.jallatec.android.auto.sensors.vem

import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.content.Context
import android.os.Handler

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.sensors.SensorHelper
import com.jallatec.android.auto.sensors.SensorSinkWrapper
import com.jallatec.android.auto.sensors.base.AAPropertyValue
import com.jallatec.android.auto.sensors.base.IAAPropertyCall
import com.jallatec.android.auto.sensors.impl.SensorCollectorBase
import com.google.android.projection.proto.EnergyModel.RoadLoadForce
import com.google.android.projection.proto.EnergyModel.VehicleEnergyModelData
import com.google.android.projection.proto.EnergyModel.VehicleInfo

/**
 * @Des: 车辆能耗上报
 */
class VehicleEnergySensors(private val mContext: Context): SensorCollectorBase(){

    companion object {
        /**
         * Sensor type id that is added during discovery and matched in sendUpdateImpl.
         */
        const val SENSOR_VEHICLE_ENERGY_MODEL_DATA = 23
    }

    private val TAG = "VehicleEnergySensors"
    private var LOGGABLE: Boolean = false

    /**
     * Assigned in registerSensorsImpl; both callbacks read and write it, so they must not fire
     * before that assignment.
     */
    @Volatile private lateinit var mRecordVehicleEnergyData: VehicleEnergyData
    /**
     * Set by either callback and cleared after each report; a report that is not forced goes out
     * only while this is true.
     */
    @Volatile private var mValueChanged: Boolean = false
    private val VEM_REFRESH_MIN_PERIOD: Long = 1000L
    private var mCurrentBatteryLevelWh = 0f

    private var mSinkWrapper: SensorSinkWrapper? = null
    /**
     * Stays 0 until the first report, so the first interval is far above the window and only a
     * forced report can go out.
     */
    @Volatile private var mLastReportTime: Long = 0

    /**
     * 返回电池电量百分比
     **/
    private val mAAPropertyCall = object : IAAPropertyCall {
        override fun onChangeEvent(value: AAPropertyValue<*>?) {
            if (value?.mPropertyId == AdapterManager.get().carPropertyIdAdapter.batteryPercentageId()) {
                //返回电池电量百分比
                val batteryPercentage = AdapterManager.get().carPropertyIdAdapter.batteryPercentage()
                // A negative percentage is treated as unavailable and keeps the previous level.
                // The product is used as is: capacity 60000 Wh at 0.5 gives 30000 Wh.
                if (batteryPercentage >= 0) {
                    mCurrentBatteryLevelWh = mRecordVehicleEnergyData.batteryCapacityWh * batteryPercentage
                }
                //返回剩余能源值Wh, 和电池电量百分比计算mCurrentBatteryLevelWh，不相等就说明有变动
                if (mRecordVehicleEnergyData.batteryLevelWh != mCurrentBatteryLevelWh) {
                    mRecordVehicleEnergyData.batteryLevelWh = mCurrentBatteryLevelWh
                    mValueChanged = true
                    LogUtils.e(TAG, "batteryLevelWh=${mRecordVehicleEnergyData.batteryLevelWh}")
                    reportVehicleEnergyModelData()
                }
            }
        }

        override fun onErrorEvent(propId: Int, areaId: Int) {
            LogUtils.e(TAG, "onErrorEvent -> var1 : $propId, var2 : $areaId")
        }
    }

    /**
     * 外部温度
     **/
    private val mCarPropertyEventCallback: CarPropertyManager.CarPropertyEventCallback = object : CarPropertyManager.CarPropertyEventCallback {
        override fun onChangeEvent(carPropertyValue: CarPropertyValue<*>) {
            // Only the outside temperature id registered below is handled, and its value is cast
            // to Float.
            if (carPropertyValue.propertyId == 0x11600703) { // ENV_OUTSIDE_TEMPERATURE
                mRecordVehicleEnergyData.externalTempCelsius = carPropertyValue.value as Float
                mValueChanged = true
                reportVehicleEnergyModelData()
            }
        }
        override fun onErrorEvent(propId: Int, zone: Int) {
            LogUtils.e(TAG, "onErrorEvent -> i : $propId, i1 : $zone")
        }
    }

    private val VEM_REFRESH_MAX_PERIOD: Long = 300000L
    private val mTaskHandler: Handler = HandlerUtil.taskHandler
    /**
     * Retries a report that is not forced once the minimum spacing has passed, which picks up
     * changes rejected as too early.
     */
    private val minTimeRunnable: Runnable = Runnable { reportVehicleEnergyModelData() }
    /**
     * Forces a report at least every 300000 ms, whether or not anything changed.
     */
    private val maxTimeRunnable: Runnable = Runnable { reportVehicleEnergyModelData(true) }

    /**
     * Mass, battery level and capacity are truncated to Int with zero uncertainty, road-load
     * coefficients are widened to Float, and temperature and power pass through unchanged.
     */
    private fun generateVehicleEnergyModelData(vehicleEnergyData : VehicleEnergyData): VehicleEnergyModelData {
        LogUtils.w(LOGGABLE, TAG, "generateVehicleEnergyModelData, vehicleEnergyData -> $vehicleEnergyData")

        val vehicleInfo: VehicleInfo = VehicleInfo.newBuilder()
            .setMassKilograms(SensorHelper.createIntWithUncertainty(vehicleEnergyData.vehicleMassKilograms.toInt(), 0f))
            .setBatteryLevelWh(SensorHelper.createIntWithUncertainty(vehicleEnergyData.batteryLevelWh.toInt(), 0f))
            .setBatteryCapacityWh(SensorHelper.createIntWithUncertainty(vehicleEnergyData.batteryCapacityWh.toInt(), 0f))
            .setExternalTempCelsius(vehicleEnergyData.externalTempCelsius)
            .setPeakMotorPowerWatts(vehicleEnergyData.peakMotorPowerWatts)
            .setMaximumChargingRateWatts(vehicleEnergyData.maximumChargingRateWatts)
            .build()

        val roadLoadForce : RoadLoadForce = RoadLoadForce.newBuilder()
            .setConstant(SensorHelper.createFloatWithUncertainty(vehicleEnergyData.roadLoadForceConstant.toFloat(), 0f))
            .setLinear(SensorHelper.createFloatWithUncertainty(vehicleEnergyData.roadLoadForceLinear.toFloat(), 0f))
            .setQuadratic(SensorHelper.createFloatWithUncertainty(vehicleEnergyData.roadLoadForceQuadratic.toFloat(), 0f))
            .build()

        return VehicleEnergyModelData.newBuilder()
            .setVehicleInfo(vehicleInfo)
            .setRoadLoad(roadLoadForce)
            .build()
    }

    private fun reportVehicleEnergyModelData(forceReport : Boolean = false){
        // Serialises calls from the callbacks and the handler runnables, so the report, timestamp
        // and flag change together.
        synchronized(this) {
            val interval = System.currentTimeMillis() - mLastReportTime
            // The window is 1000 to 300000 ms inclusive: 999 ms after the last report fails, 1000
            // passes, and 300001 fails.
            val timeValid = interval in VEM_REFRESH_MIN_PERIOD until VEM_REFRESH_MAX_PERIOD + 1
            LogUtils.d(LOGGABLE, TAG, "reportVehicleEnergyModelData, forceReport = $forceReport, timeValid = $timeValid, mValueChanged = $mValueChanged")
            if (forceReport || (timeValid && mValueChanged)) {
                SensorHelper.reportVehicleEnergyModelData(mSinkWrapper!!, generateVehicleEnergyModelData(mRecordVehicleEnergyData))
                mLastReportTime = System.currentTimeMillis()
                mValueChanged = false
                // Removing both runnables before posting again keeps at most one of each pending
                // and restarts both timers from this report.
                mTaskHandler.removeCallbacks(minTimeRunnable)
                mTaskHandler.removeCallbacks(maxTimeRunnable)
                mTaskHandler.postDelayed(minTimeRunnable, VEM_REFRESH_MIN_PERIOD)
                mTaskHandler.postDelayed(maxTimeRunnable, VEM_REFRESH_MAX_PERIOD)
            }
        }
    }

    override fun discoverSensorsImpl(sensors: MutableSet<Int>?) {
        // get()!! throws if the utility returns null.
        if (CarPropertyUtils.get()!!.isPureElectric) {
            sensors?.add(SENSOR_VEHICLE_ENERGY_MODEL_DATA)
        }
    }

    override fun registerSensorsImpl() {
        // Must come before the callbacks are registered, because they use this record.
        mRecordVehicleEnergyData = AdapterManager.get().carPropertyIdAdapter.vehicleEnergyData()
        CarPropertyUtils.get()?.registerCallback(mCarPropertyEventCallback, 0x11600703, 1f)
        AdapterManager.get().carPropertyIdAdapter.registerCallback(mAAPropertyCall, AdapterManager.get().carPropertyIdAdapter.batteryPercentageId(), 1F)
    }

    override fun sendUpdateImpl(
        sink: SensorSinkWrapper,
        sensorType: Int,
        value: Any?
    ): Boolean {
        // The sink is kept for later callback and timer reports; any other sensor type returns
        // false without a report.
        mSinkWrapper = sink
        if (sensorType == SENSOR_VEHICLE_ENERGY_MODEL_DATA){
            reportVehicleEnergyModelData(true)
            return true
        }
        return false
    }

    override fun unregisterSensorsImpl() {
        // Cancels the timers before the sink is cleared, so neither can fire a report afterwards.
        mTaskHandler.removeCallbacks(minTimeRunnable)
        mTaskHandler.removeCallbacks(maxTimeRunnable)
        CarPropertyUtils.get()?.unregisterCallback(mCarPropertyEventCallback)
        AdapterManager.get().carPropertyIdAdapter.unregisterCallback(mAAPropertyCall)
        mSinkWrapper = null
    }
}
