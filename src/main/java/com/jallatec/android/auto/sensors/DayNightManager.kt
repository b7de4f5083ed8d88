/*
 * Tracks whether the car UI is in night mode and tells a single registered listener when that
 * flips. The starting value is read from the car property layer when the singleton is first built.
 * After that, only configuration changes passed to onConfigurationChanged update it.
 */
package com.jallatec.android.auto.sensors

import android.content.res.Configuration

import com.jallatec.android.auto.base.car.CarPropertyUtils
import com.jallatec.android.auto.base.utils.LogUtils

class DayNightManager private constructor() {
    private var mDayNightListener: IDayNightListener? = null

    var isCurrentNight: Boolean = false
        private set

    init {
        // Throws if the car property utility returns null, because the result is force-unwrapped.
        val instance = CarPropertyUtils.get()!!
        isCurrentNight = instance.isNightMode
        LogUtils.i(TAG, "DayNightManager init, mIsCurrentNight = $isCurrentNight")
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        val oldIsNight = isCurrentNight
        val newIsNight = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        LogUtils.d(TAG, "onConfigurationChanged: isCurrentNight = $oldIsNight, isNewNight = $newIsNight")
        // The listener fires only on an actual change, so repeated configurations with the same
        // mode stay silent.
        if (oldIsNight != newIsNight) {
            isCurrentNight = newIsNight
            if (mDayNightListener != null) {
                mDayNightListener!!.onDayNightChanged(newIsNight)
            }
        }
    }

    /**
     * There is a single slot. Registering replaces any earlier listener, and unregistering clears
     * whichever one is set.
     */
    fun registerDayNightListener(listener: IDayNightListener?) {
        mDayNightListener = listener
    }

    fun unregisterDayNightListener() {
        mDayNightListener = null
    }

    interface IDayNightListener {
        /**
         * status change listener
         *
         * @param isNight true is night mode while false is day mode
         */
        fun onDayNightChanged(isNight: Boolean)
    }

    companion object {
        private const val TAG = "DayNightManager"

        fun get(): DayNightManager = SingletonHolder.INSTANCE
    }

    /**
     * The instance is created on the first call to get(), when the holder object is initialized.
     */
    object SingletonHolder {
        val INSTANCE = DayNightManager()
    }

}
