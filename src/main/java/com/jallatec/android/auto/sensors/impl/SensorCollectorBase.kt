/*
 * Base lifecycle for a sensor collector. discoverSensors asks the subclass which types it offers,
 * and registerSensors records the chosen types and the handler before calling registerSensorsImpl.
 * sendUpdate forwards only registered types with a non-null sink to sendUpdateImpl.
 * unregisterSensors runs the subclass hook before clearing that state, and the post helpers and
 * reportAvailable do nothing while no handler is set.
 */
package com.jallatec.android.auto.sensors.impl

import android.os.Handler
import android.os.Message

import com.jallatec.android.auto.sensors.SensorSinkWrapper

import java.util.HashSet

abstract class SensorCollectorBase {
    private val mRegisteredSensors: MutableSet<Int> = HashSet()
    var mHandler: Handler? = null

    fun discoverSensors(): MutableSet<Int> {
        val toReturn = HashSet<Int>()
        discoverSensorsImpl(toReturn)
        return toReturn
    }

    abstract fun discoverSensorsImpl(sensors: MutableSet<Int>?)

    fun isHandled(sensorType: Int): Boolean {
        return mRegisteredSensors.contains(sensorType)
    }

    fun post(r: Runnable?) {
        val h = mHandler
        h?.post(r!!)
    }

    fun postDelayed(r: Runnable?, delayMs: Long) {
        val h = mHandler
        h?.postDelayed(r!!, delayMs)
    }

    fun registerSensors(sensors: Set<Int>?, handler: Handler?) {
        mHandler = handler
        // Registered types accumulate across calls until unregisterSensors clears them, and a null
        // set throws.
        mRegisteredSensors.addAll(sensors!!)
        registerSensorsImpl()
    }

    abstract fun registerSensorsImpl()

    fun removeCallbacks(r: Runnable?) {
        val h = mHandler
        h?.removeCallbacks(r!!)
    }

    fun reportAvailable(sensorType: Int) {
        val h = mHandler
        if (h != null) {
            // The message's what field carries the sensor type, and the message targets the
            // collector's own handler.
            h.sendMessage(Message.obtain(mHandler, sensorType))
        }
    }

    fun sendUpdate(sink: SensorSinkWrapper?, sensorType: Int, value: Any?): Boolean {
        if (!isHandled(sensorType)) return false
        if (sink == null) return false
        return sendUpdateImpl(sink, sensorType, value)
    }

    abstract fun sendUpdateImpl(sink: SensorSinkWrapper, sensorType: Int, value: Any?): Boolean

    fun unregisterSensors() {
        // The subclass hook runs first so isHandled still reflects the registered types during its
        // cleanup.
        unregisterSensorsImpl()
        mRegisteredSensors.clear()
        mHandler = null
    }

    abstract fun unregisterSensorsImpl()

    open fun shutdown() {
    }
}
