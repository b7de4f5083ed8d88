/*
 * Gathers car and phone sensor data from several collector feeds and pushes it to the projection
 * link. init builds the feeds, finds which sensor types each one serves without overlap, and forms
 * the SensorSource and its sink wrapper. startWork must come after init. It hooks gear and
 * odometer property callbacks and the day/night listener, and starts a 100 ms poll on the sensor
 * handler thread. shutdown stops polling under mGalLock, then unregisters and tears down
 * everything else.
 */
package com.jallatec.android.auto.sensors

import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.adapter.ICarPropertyIdAdapter
import com.jallatec.android.auto.base.car.CarInfoUtils
import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.sensors.impl.LocationSensors
import com.jallatec.android.auto.sensors.impl.SensorCollectorBase
import com.jallatec.android.auto.sensors.impl.SimpleObdSensor
import com.jallatec.android.auto.sensors.impl.TabletSensors
import com.jallatec.android.auto.sensors.vem.VehicleEnergySensors
import com.google.android.projection.protocol.SensorSource

import kotlin.jvm.JvmField

class SensorManager {
    private val TAG = "SensorManager"

    @JvmField
    var mSensorSource: SensorSource? = null

    /**
     * sensor status of all currently supported by the platform
     */
    private val mSupportedSensors: MutableSet<Int> = HashSet()
    private val loggable = true
    private var mSensorSinkWrapper: SensorSinkWrapper? = null
    /**
     * Every message runs on the looper of the shared sensor handler thread.
     */
    private val mHandler: Handler = SensorHandler(HandlerUtil.sensorHandler.looper)

    inner class SensorHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(message: Message) {
            synchronized(mGalLock) {

                val what = message.what
                // A what of 0 is the poll tick. Any other what is forwarded as a single-sensor
                // update, but only while a sensor source exists.
                if (what == 0) {
                    sendRegularUpdatesLocked()
                } else if (mSensorSource != null) {
                    sendUpdate(what)
                }
            }
        }
    }

    /**
     * List of registered sensor feeds.
     */
    private val mSensorFeeds: MutableList<SensorCollectorBase> = ArrayList()

    /**
     * synchronization lock
     */
    private val mGalLock = Any()

    /**
     * car property id adapter
     */
    private val mCarPropertyIdAdapter: ICarPropertyIdAdapter

    /**
     * Day/night flips are sent as sensor type 10, with the boolean as data.
     */
    private val mDayNightListener = object : DayNightManager.IDayNightListener {
        override fun onDayNightChanged(isNight: Boolean) {
            LogUtils.i(TAG, "onDayNightChanged: isNight = $isNight")
            sendUpdate(10, isNight)
        }
    }

    /**
     * counter of updates
     */
    private var mUpdateCounter: Long = 0

    /**
     * whether the poll tick may re-post itself, guarded by mGalLock
     */
    private var mPolling = false

    private val carPropertyEventCallback: CarPropertyManager.CarPropertyEventCallback =
        object : CarPropertyManager.CarPropertyEventCallback {
            override fun onChangeEvent(carPropertyValue: CarPropertyValue<*>) {
                LogUtils.d(
                    loggable,
                    TAG,
                    "carPropertyEventCallback -> PropertyId : " + carPropertyValue.propertyId
                            + " , carPropertyValue : " + carPropertyValue.value
                )
                // The gear property is matched first. Its value must be an Int, which is formatted
                // and sent as type 8. The odometer value must be a Float and is sent as type 5.
                // Speed events are received but ignored.
                when (carPropertyValue.propertyId) {
                    289408001 -> sendUpdate(
                        8,
                        CarInfoUtils.formatGear(carPropertyValue.value as Int)
                    )
                    mCarPropertyIdAdapter.totalMileageTraveledId() ->
                        sendUpdate(
                            5,
                            carPropertyValue.value as Float
                        )
                    mCarPropertyIdAdapter.vehicleSpeedId() -> Unit // Do nothing
                    else -> Unit// do nothing
                }
            }

            override fun onErrorEvent(propertyId: Int, zone: Int) {
                // do nothing
            }
        }

    /**
     * init car property
     */
    private fun initCarPropertyCallback() {
        // car gear callback
        CarPropertyUtils.get()!!.registerCallback(
            carPropertyEventCallback,
            289408001, 0f
        )

        // odometer callback
        CarPropertyUtils.get()!!.registerCallback(
            carPropertyEventCallback,
            mCarPropertyIdAdapter.totalMileageTraveledId(), 0f
        )

        // car speed callback
		CarPropertyUtils.get()!!.registerCallback(
            carPropertyEventCallback,
            mCarPropertyIdAdapter.vehicleSpeedId(), 1f
        )

    }

    /**
     * Each tick sends types 3, 2, 19, 20, 4 and 1. Every 10th tick also sends 21, 13 and 6, and
     * every 100th tick sends 11. Because the counter starts at 0, tick 0 sends all ten types,
     * ticks 1 to 9 send six, and tick 10 sends nine. The counter advances only while a source
     * exists.
     */
    private fun sendRegularUpdatesLocked() {
        if (mSensorSource != null) {
            sendUpdate(3)
            sendUpdate(2)
            sendUpdate(19)
            sendUpdate(20)
            sendUpdate(4)
            sendUpdate(1)
            if (mUpdateCounter % 10 == 0L) {
                sendUpdate(21)
                sendUpdate(13)
                sendUpdate(6)
            }
            if (mUpdateCounter % 100 == 0L) {
                sendUpdate(11)
            }
            mUpdateCounter++
        }

        // Re-posts itself until shutdown clears mPolling and the handler queue.
        if (mPolling) {
            // The tick keeps re-posting itself 100 ms later until shutdown clears mPolling.
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 100L)
        }
    }

    /**
     * Types outside mSupportedSensors are dropped. Otherwise feeds are tried in registration
     * order, and the first one that returns true handles the update.
     */
    private fun sendUpdate(protoType: Int, data: Any? = null) {
        if (mSupportedSensors.contains(protoType)) {
            for (sensorFeed in mSensorFeeds) {
                val state = sensorFeed.sendUpdate(mSensorSinkWrapper, protoType, data)
                if (state) {
                    break
                }
            }
        }

    }

    fun init(context: Context?) {
        // With a null context no feeds are added, but an empty sensor source is still built.
        if (null != context) {
            // Gather a list of data sources.
            mSensorFeeds.add(LocationSensors(context))
            mSensorFeeds.add(TabletSensors(context))
            mSensorFeeds.add(SimpleObdSensor(context))
            if (CarPropertyUtils.get()!!.isPureElectric) {
                mSensorFeeds.add(VehicleEnergySensors(context))
            }
        }

        // Start feeding.
        for (sensorFeed in mSensorFeeds) {
            val newlySupportedSensors = sensorFeed.discoverSensors()
            // Types already claimed by an earlier feed are removed, so each type is registered
            // with only one feed, the first to discover it.
            newlySupportedSensors.removeAll(mSupportedSensors)
            // Register for events.
            sensorFeed.registerSensors(newlySupportedSensors, mHandler)
            mSupportedSensors.addAll(newlySupportedSensors)
        }

        // Discovered all sensors and installed all the listeners
        // Form the sensor source.
        val supportedSensorList = supportedSensors
        // Array order follows the HashSet's iteration, not discovery order.
        val sourceArray = IntArray(supportedSensorList.size)
        var i = 0
        val sensorCount = supportedSensorList.size
        while (i < sensorCount) {
            sourceArray[i] = supportedSensorList[i]
            i++
        }
        val fuelTypeArray = CarPropertyUtils.get()!!.fuelTypes
        val evConnectorTypeArray = CarPropertyUtils.get()!!.evConnectorTypes
        mSensorSource = SensorSource(sourceArray, 256, fuelTypeArray, evConnectorTypeArray)
        mSensorSinkWrapper = SensorSinkWrapper(mSensorSource)
    }

    val supportedSensors: List<Int>
        get() = ArrayList(mSupportedSensors)

    /**
     * Polling is stopped and queued messages are dropped under the lock first, so no tick can
     * re-post itself. Only after that are the feeds and the source torn down.
     */
    fun shutdown() {
        synchronized(mGalLock) {
            mPolling = false
            mHandler.removeCallbacksAndMessages(null)
        }
        for (sensorFeed in mSensorFeeds) {
            // Note that the day/night unregister below clears whatever listener is set, not just
            // this manager's own.
            sensorFeed.unregisterSensors()
        }
        mSensorSource = null
        mSensorSinkWrapper = null

        // shutdown all sensors and listeners
        for (sensorFeed in mSensorFeeds) {
            sensorFeed.shutdown()
        }

        // unregister car property call back
        CarPropertyUtils.get()!!.unregisterCallback(carPropertyEventCallback)

        // unregister night mode callback
        DayNightManager.get().unregisterDayNightListener()
    }

    /**
     * The initial night status and vehicle energy model updates are sent from the caller's thread,
     * not from the handler thread.
     */
    fun startWork() {
        // init car property callback
        initCarPropertyCallback()

        // start work
        synchronized(mGalLock) { mPolling = true }
        mHandler.sendMessage(Message.obtain(mHandler, 0))

        // register night callback
        DayNightManager.get().registerDayNightListener(mDayNightListener)

        // report night status first
        sendUpdate(10)

        sendUpdate(VehicleEnergySensors.SENSOR_VEHICLE_ENERGY_MODEL_DATA)
    }

    /**
     * Init blocks run after the property initializers above. This is safe because the callbacks
     * read the adapter only when events arrive.
     */
    init {
        // init the car property adapter
        mCarPropertyIdAdapter = AdapterManager.get().carPropertyIdAdapter
    }
}
