/*
 * Turns a car property that carries voice-key state into VR key presses and releases for
 * InputManager. startProcessHardKey resolves the property id through the wrapper and registers
 * mPropCallback for each id in propertyIdArray. mIsCallbackRegistered blocks a second registration
 * until stopProcessHardKey unregisters the callback. The callback forwards only values 1 and 2,
 * and only for events whose id matches the resolved VR id.
 */
package com.jallatec.android.auto.adapter

import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.HardKeyAdapter
import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.input.InputManager
import com.jallatec.xui.adaptapi.car.Car

class InputAdapterImpl : HardKeyAdapter {
    private val TAG = InputAdapterImpl::class.java.simpleName
    private var mIsCallbackRegistered: Boolean = false
    private var mVrKeyEventPropId: Int? = null
    private var KEY_PRESS = 1
    private var KEY_RELEASE = 2
    private var propertyIdArray: List<Int> = ArrayList()

    /**
     * Runs on every start, even when a callback is already registered, so the stored id is
     * refreshed but no second callback is added.
     */
    private fun initPropertyIds() {
        mVrKeyEventPropId = Car.createWrapper(AndroidAutoApp.get()).getWrappedPropertyId(2, 1090651392).propertyId
        propertyIdArray = mutableListOf(mVrKeyEventPropId!!)
        LogUtils.i(TAG, "getPropertyIds propertyIdArray=$propertyIdArray")
    }

    override fun startProcessHardKey() {
        LogUtils.d(TAG, "===startProcessHardKey===")
        initPropertyIds()
        if (!mIsCallbackRegistered) {
            // The flag is set only when CarPropertyUtils exists; otherwise the error is logged and
            // the flag stays false, so a later start can register.
            CarPropertyUtils.get()?.run {
                mIsCallbackRegistered = true
                for (propertyId in propertyIdArray) {
                    registerCallback(mPropCallback, propertyId, 0f)
                }
            }?: LogUtils.e(TAG, "CarPropertyUtils.get is null")
        }
    }

    override fun stopProcessHardKey() {
        LogUtils.d(TAG, "===stopProcessHardKey===")
        if (mIsCallbackRegistered) {
            // The flag is cleared only if CarPropertyUtils exists; otherwise it stays true and a
            // later start will not register again.
            CarPropertyUtils.get()?.run {
                unregisterCallback(mPropCallback)
                mIsCallbackRegistered = false
            }?: LogUtils.e(TAG, "CarPropertyUtils.get is null")
        }
    }

    private val mPropCallback: CarPropertyManager.CarPropertyEventCallback = object : CarPropertyManager.CarPropertyEventCallback {

        override fun onChangeEvent(property: CarPropertyValue<*>?) {
            LogUtils.i(TAG, "onChangeEvent: ${property?.run { "$propertyId property.getValue() : ${property.value}" } ?: "null"}")
            // Null or non-Int values are dropped; a value of 1 becomes a press, 2 becomes a
            // release, and any other number is ignored.
            if (property?.value != null && property.value is Int) {
                if (KEY_PRESS == property.value as Int && mVrKeyEventPropId != null
                        && mVrKeyEventPropId == property.propertyId) {
                    InputManager.get().handlerKeyEvent(InputManager.KEYCODE_VR, true)
                } else if (KEY_RELEASE == property.value as Int && mVrKeyEventPropId != null
                        && mVrKeyEventPropId == property.propertyId) {
                    InputManager.get().handlerKeyEvent(InputManager.KEYCODE_VR, false)
                }
            }
        }

        // Errors are only logged; no key event is sent.
        override fun onErrorEvent(propertyId: Int, areaId: Int) {
            LogUtils.d(TAG, "onErrorEvent : $propertyId , i1: $areaId")
        }
    }
}
