/*
 * Reports vehicle speed, fuel, gear, night mode and odometer to a sensor sink, reading values
 * through CarPropertyUtils. The constructor starts a dedicated looper thread and blocks until that
 * thread's handler exists. discoverSensorsImpl starts a query on that thread that then rereads
 * speed and fuel every second, and it also subscribes to speed change events. Both paths write
 * mSpeedMps and mFuelLevel under mDataLock, which sendUpdateImpl also holds while reading. Gear,
 * night mode and odometer come from the value argument or are read at report time, and shutdown
 * stops the loop and removes the property callback.
 */
package com.jallatec.android.auto.sensors.impl

import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.car.CarInfoUtils
import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.sensors.DayNightManager
import com.jallatec.android.auto.sensors.SensorHelper
import com.jallatec.android.auto.sensors.SensorSinkWrapper

import java.util.concurrent.CountDownLatch

class SimpleObdSensor(context: Context?) : SensorCollectorBase() {
    /**
     * The looper thread releases this latch once mInnerHandler is assigned, and the constructor
     * waits on it so later posts find a handler.
     */
    private val mHandlerInitLatch = CountDownLatch(1)
    private val mDiscoveryLatch = CountDownLatch(1)
    private var mInnerHandler: Handler? = null

    private val mObdThread: Thread
    private val mDataLock = Any()

    init {
        // Looper thread on which the periodic queries run
        mObdThread = object : Thread("OBD connection") {
            override fun run() {
                Looper.prepare()
                // Handler() binds to this thread's looper, which prepare created just above.
                mInnerHandler = Handler()
                mHandlerInitLatch.countDown()
                Looper.loop()
            }
        }
        mObdThread.start()

        try {
            // An interrupt is logged, and construction then continues without waiting any longer.
            mHandlerInitLatch.await()
        } catch (e: InterruptedException) {
            LogUtils.e(TAG, "Can't start OBD thread: " + e.message)
        }
    }

    private var mSpeedMps = 0f

    private var mFuelLevel = 0.0f

    /**
     * This is the first run of the query loop, posted by discoverSensorsImpl; after the initial
     * reads it hands over to mRegularUpdate one period later.
     */
    private val mInitLink: Runnable = Runnable {
        try {
            synchronized(mDataLock) {

                querySpeed()
                queryFuel()

                LogUtils.d(TAG, "Sensor discovery completed")
                mDiscoveryLatch.countDown()
            }

            // If either query throws, the refresh loop still starts.
            mInnerHandler!!.postDelayed(mRegularUpdate, OBD_REFRESH_PERIOD_MS)
        } catch (e: Exception) {
            e.printStackTrace()
            mInnerHandler!!.postDelayed(mRegularUpdate, OBD_REFRESH_PERIOD_MS)
        }
    }

    private fun queryFuel() {
        // The value is stored as reported; sendUpdateImpl treats it as a fraction, multiplying by
        // 100 and flagging it as low at 0.2 or below.
        mFuelLevel = CarPropertyUtils.get()?.fuelRemainingPercent!!
    }

    private fun querySpeed() {
        val speed = CarPropertyUtils.get()!!.vehicleSpeed
        mSpeedMps = speed
        // When currentGear equals 2, the polled speed is stored negated, so 5.0 becomes -5.0.
        if (CarPropertyUtils.get()!!.currentGear == 2) mSpeedMps = -mSpeedMps
    }

    private val mRegularUpdate: Runnable = object : Runnable {
        override fun run() {
            try {
                synchronized(mDataLock) {
                    querySpeed()
                    queryFuel()
                }

                // Reschedules itself every second. An exception does not end the loop.
                mInnerHandler!!.postDelayed(this, OBD_REFRESH_PERIOD_MS)
            } catch (e: Exception) {
                e.printStackTrace()
                mInnerHandler!!.postDelayed(this, OBD_REFRESH_PERIOD_MS)
            }
        }
    }

    override fun registerSensorsImpl() {
    }

    override fun unregisterSensorsImpl() {
    }

    /**
     * Besides listing the types, each call posts mInitLink and registers the speed callback at
     * rate 100, so polling and events begin at discovery rather than at registration.
     */
    override fun discoverSensorsImpl(sensors: MutableSet<Int>?) {
        sensors?.add(3)
        sensors?.add(6)
        sensors?.add(10)
        sensors?.add(8)
        sensors?.add(5)

        mInnerHandler!!.post(mInitLink)

        CarPropertyUtils.get()!!.registerCallback(mCarPropertyEventCallback, AdapterManager.get().carPropertyIdAdapter.vehicleSpeedId(), 100f)
    }

    override fun sendUpdateImpl(sink: SensorSinkWrapper, sensorType: Int, value: Any?): Boolean {
        synchronized(mDataLock) {
            var result = true
            if (sensorType == 3) {
                // The speed is truncated toward zero to a whole number, so -3.7 is sent as -3.0.
                sink.reportSpeedData(mSpeedMps.toInt().toFloat())
            } else if (sensorType == 8) {
                val gear: Int
                if (value == null) {
                    // Without a supplied value, the gear is read now and formatted by
                    // CarInfoUtils, and driving status is sent along with it.
                    gear = CarInfoUtils.formatGear(CarPropertyUtils.get()?.currentGear!!)
                } else {
                    gear = value as Int
                }
                sink.reportGearData(gear)
                SensorHelper.reportDrivingStatusData(sink)
            } else if (sensorType == 10) {
                val isNight: Boolean
                if (value == null) {
                    isNight = DayNightManager.get().isCurrentNight
                } else {
                    isNight = value as Boolean
                }
                sink.reportNightModeData(isNight)
            } else if (sensorType == 5) {
                val distance: Float
                if (value == null) {
                    distance = CarPropertyUtils.get()?.totalMileageTraveled!!
                } else {
                    distance = value as Float
                }
                sink.reportOdometerData(distance.toDouble())
            } else if (sensorType == 6) {
                // Fuel goes out as a whole percentage, so 0.15 becomes 15 with the low flag set;
                // the range is enduranceMileage rounded to an integer.
                sink.reportFuelData(
                    (mFuelLevel * 100).toInt(),
                    Math.round(CarPropertyUtils.get()?.enduranceMileage!!),
                    mFuelLevel <= 0.2f
                )
            } else
                result = false

            // The result is false only for a type this collector does not handle.
            return result
        }
    }

    override fun shutdown() {
        if (mInnerHandler != null) {
            // Pending loop runs are dropped before the looper quits, which lets the thread finish.
            mInnerHandler!!.removeCallbacksAndMessages(null)
            mInnerHandler!!.looper.quit()
        }
        CarPropertyUtils.get()!!.unregisterCallback(mCarPropertyEventCallback)
        super.shutdown()
    }


    private val mCarPropertyEventCallback: CarPropertyManager.CarPropertyEventCallback = object : CarPropertyManager.CarPropertyEventCallback {
        override fun onChangeEvent(carPropertyValue: CarPropertyValue<*>) {
            val id = carPropertyValue.propertyId
            if (id == AdapterManager.get().carPropertyIdAdapter.vehicleSpeedId()) {
                synchronized(mDataLock) {
                    // Event values are divided by speedConversionFactor, so 36 with factor 3.6
                    // gives 10. With gear 2 the result is forced negative through abs, giving -10.
                    mSpeedMps = (carPropertyValue.value as Float) / AdapterManager.get().carPropertyIdAdapter.speedConversionFactor()
                    if (CarPropertyUtils.get()!!.currentGear == 2) mSpeedMps = -Math.abs(mSpeedMps)
                }
            }
        }

        override fun onErrorEvent(propertyId: Int, areaId: Int) {
        }

    }

    companion object {
        private const val TAG = "SimpleObdSensor"

        /**
         * This interval is used both for the hand-off from mInitLink and for each repeat of the
         * query loop.
         */
        private const val OBD_REFRESH_PERIOD_MS = 1000L
    }
}
