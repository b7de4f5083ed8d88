/*
 * Translates the vehicle's usage-mode car property into power modes for UsageModeManager. start()
 * stores the property-id adapter first and then waits for the car service connection callback. On
 * each connect it reads the current usage mode once, forwards it as an initial event, and
 * registers usageModeCallback for later changes. Both paths go through usageModeChangeEvent, which
 * maps the raw value to one of three power modes. The callback dereferences mCarPropertyIdAdapter
 * with !!, which holds because start() assigns it before registering anything.
 */
package com.jallatec.android.auto.adapter

import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.adapter.ICarPropertyIdAdapter
import com.jallatec.android.auto.base.adapter.Startable
import com.jallatec.android.auto.base.car.CarManager
import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.base.car.UsageModeManager
import com.jallatec.android.auto.base.utils.LogUtils

class UsageModeAdapterImpl : Startable {

    private val TAG = "UsageModeAdapterImpl"

    private var mCarPropertyManager: CarPropertyManager? = null
    private var mCarPropertyIdAdapter: ICarPropertyIdAdapter? = null

    override fun start() {
        mCarPropertyIdAdapter = AdapterManager.get().carPropertyIdAdapter
        //是否可用UsageMode的Property
        CarManager.get().registerCarManagerCallback { connected ->
            if (connected) {
                // The manager is fetched again on every connect, so a reconnection replaces the
                // stored reference.
                mCarPropertyManager =
                    CarManager.get().carPropertyManager
                // Area id 0 is passed. The current value is read synchronously so the mode is
                // known before any change event arrives; a null result sends no initial event.
                val usageModeProp =
                    mCarPropertyManager!!.getProperty<Any>(
                        mCarPropertyIdAdapter!!.carUsageModeEventPropId(),
                        0
                    )

                val usageModeValue: Int
                if (usageModeProp != null) {
                    // The cast assumes an Int-valued property; any other value type throws
                    // ClassCastException.
                    usageModeValue = usageModeProp.value as Int
                    usageModeChangeEvent(usageModeValue, true)
                }

                // CarPropertyUtils.get() may return null, in which case no callback is registered
                // and null is logged as the result.
                val result = CarPropertyUtils.get()?.registerCallback(
                    usageModeCallback,
                    mCarPropertyIdAdapter!!.carUsageModeEventPropId(),
                    0f
                )
                LogUtils.d(TAG, "registerCallback UsageMode id: ${mCarPropertyIdAdapter!!.carUsageModeEventPropId()} result = $result")

            }
        }
    }

    //UsageMode Property回调
    private val usageModeCallback = object : CarPropertyManager.CarPropertyEventCallback {
        override fun onChangeEvent(carPropertyValue: CarPropertyValue<*>) {
            LogUtils.d(TAG, "carPropertyEventCallback -> " +
                "PropertyId : ${carPropertyValue.propertyId} , " +
                "carPropertyValue : ${carPropertyValue.value}")

            // The branch compares against an id fetched at runtime; events for any other property
            // id are ignored.
            when (carPropertyValue.propertyId) {
                mCarPropertyIdAdapter!!.carUsageModeEventPropId() -> {
                    usageModeChangeEvent(carPropertyValue.value as Int)
                }
                else -> { }
            }
        }

        // Property errors are ignored, so the last mode sent stays in effect.
        override fun onErrorEvent(propId: Int, zone: Int) {
        }
    }

    /**
     * isInit defaults to false, so only the read in start() is flagged as initial. Branches are
     * checked in order: a value equal to usgModeAbandon() gives POWER_MODE_ACCOFF, one equal to
     * usgModeInActive() gives POWER_MODE_SLEEP, and any other value gives POWER_MODE_NORMAL.
     */
    private fun usageModeChangeEvent(usageModeValue: Int, isInit: Boolean = false) {
        val value: Int
        value =
            when (usageModeValue) {
                mCarPropertyIdAdapter!!.usgModeAbandon()
                -> UsageModeManager.instance.POWER_MODE_ACCOFF
                mCarPropertyIdAdapter!!.usgModeInActive()
                -> UsageModeManager.instance.POWER_MODE_SLEEP
                else -> {
                    UsageModeManager.instance.POWER_MODE_NORMAL
                }
            }
        UsageModeManager.instance.usageModeChangeEvent(value, isInit)
    }


}
