/*
 * Keeps one connection to the car service and exposes its managers. The Car is created
 * asynchronously when the singleton is built. Its lifecycle listener stores the Car when ready and
 * clears it otherwise. Each manager getter returns null until that happens. Components that need
 * the service register a CarManagerCallback, which is told when the service becomes ready.
 */
package com.jallatec.android.auto.base.car

import android.car.Car
import android.car.CarAppFocusManager
import android.car.CarProjectionManager
import android.car.hardware.power.CarPowerManager
import android.car.hardware.property.CarPropertyManager
import android.car.input.CarInputManager
import android.car.media.CarMediaManager

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import java.util.concurrent.CopyOnWriteArrayList

class CarManager private constructor() {
    companion object {
        private const val TAG = "CarManager"

        @JvmStatic
        fun get(): CarManager {
            return CarManager.SingletonHolder.INSTANCE
        }
    }

    /**
     * Written only by the lifecycle listener on HandlerUtil.connectHandler and read by the getters
     * and registerCarManagerCallback from any thread.
     */
    private var mCar: Car? =
        null

    /**
     * This getter and the five below log and return null while no Car is connected. The as? cast
     * also yields null if the service returns another type.
     */
    val carPropertyManager: CarPropertyManager?
        get() {
            if (mCar == null) {
                LogUtils.e(TAG, "Car is null")
                return null
            }
            return mCar?.getCarManager(Car.PROPERTY_SERVICE) as? CarPropertyManager
        }

    val carInputManager: CarInputManager?
        get() {
            if (mCar == null) {
                LogUtils.e(TAG, "Car is null")
                return null
            }
            return mCar?.getCarManager("android.car.input") as? CarInputManager
        }

    val carMediaManager: CarMediaManager?
        get() {
            if (mCar == null) {
                LogUtils.e(TAG, "Car is null")
                return null
            }
            return mCar?.getCarManager("car_media") as? CarMediaManager
        }

    val carPowerManager: CarPowerManager?
        get() {
            if (mCar == null) {
                LogUtils.e(TAG, "Car is null")
                return null
            }
            return mCar?.getCarManager("power") as? CarPowerManager
        }

    val carAppFocusManager: CarAppFocusManager?
        get() {
            if (mCar == null) {
                LogUtils.e(TAG, "Car is null")
                return null
            }
            return mCar?.getCarManager("app_focus") as? CarAppFocusManager
        }

    val carProjectionManager: CarProjectionManager?
        get() {
            if (mCar == null) {
                LogUtils.e(TAG, "Car is null")
                return null
            }
            return mCar?.getCarManager(Car.PROJECTION_SERVICE) as? CarProjectionManager
        }

    fun interface CarManagerCallback {
        fun onCarServiceReady(ready: Boolean)
    }

    /**
     * A copy-on-write list lets the lifecycle listener iterate while other threads register or
     * unregister without a ConcurrentModificationException.
     */
    private val mCarManagerCallbacks: MutableList<CarManagerCallback> =
        CopyOnWriteArrayList()

    object SingletonHolder {
        val INSTANCE: CarManager = CarManager()
    }

    init {
        // Waits without a timeout for the service. On every ready event, all registered callbacks
        // are notified. A disconnect only clears mCar and sends no callback.
        Car.createCar(
            AndroidAutoApp.get(),
            HandlerUtil.connectHandler,
            Car.CAR_WAIT_TIMEOUT_WAIT_FOREVER
        ) { car, ready ->
            LogUtils.w(TAG, "onLifecycleChanged ready = $ready")
            if (ready) {
                mCar = car
                mCarManagerCallbacks.forEach { it.onCarServiceReady(true) }
            } else {
                mCar = null
            }
        }
    }

    fun registerCarManagerCallback(callback: CarManagerCallback) {
        // A caller registering after the service is ready is told at once, then stays registered
        // and is notified on later reconnects.
        if (mCar != null) {
            callback.onCarServiceReady(true)
        }
        mCarManagerCallbacks.add(callback)
    }

    fun unRegisterCarManagerCallback(callback: CarManagerCallback) {
        mCarManagerCallbacks.remove(callback)
    }
}
