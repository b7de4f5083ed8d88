/*
 * Process-wide Application that publishes itself through a static field and starts the projection
 * subsystems. onCreate always records the instance and resets the media source status. When the
 * adapter's isAndroidAutoEnable flag is false, it returns before the provider status, map manager,
 * device management and call receiver are touched. Configuration changes are forwarded to the
 * dialog and day/night managers. onTerminate unregisters the phone-state receiver only if onCreate
 * got far enough to create it.
 */
package com.jallatec.android.auto

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.telephony.TelephonyManager
import app.projection.ProviderManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.call.CallReceiver
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.media.MediaSourceUtil
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager
import com.jallatec.android.auto.sensors.DayNightManager

class AndroidAutoApp : Application() {

    companion object {
        private const val TAG = "AndroidAutoApp"

        /**
         * Null until onCreate runs, so get() called earlier returns null.
         */
        var app: AndroidAutoApp? = null

        @JvmStatic
        fun get(): AndroidAutoApp? = app
    }

    /**
     * Assigned only in registerReceiver, so it stays uninitialized when Android Auto is disabled.
     */
    private lateinit var mCallReceiver: CallReceiver

    private fun registerReceiver() {
        LogUtils.i(TAG, "registerReceiver...")
        mCallReceiver = CallReceiver()
        val filter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        registerReceiver(mCallReceiver, filter)
    }

    private fun unregisterReceiver() {
        LogUtils.i(TAG, "unregisterReceiver...")
        // Unregistering a receiver that was never registered throws. onTerminate guards against
        // this with isInitialized.
        unregisterReceiver(mCallReceiver)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.i(TAG, "onConfigurationChanged")
        DialogUtils.get().onConfigurationChanged()

        DayNightManager.get().onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so code called later in onCreate can reach the app through get().
        app = this
        LogUtils.i(TAG, "AndroidAutoApp onCreate")
        // Runs before the enable check, so the media status is reset even when Android Auto is
        // off.
        MediaSourceUtil.updateMediaSourceStatus(false)

        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        ProviderManager.Holder.instance.updateStatus(0)
        AndroidAutoMapManager.get().init(this)
        // The ?. call skips initDevice when get() returns null.
        DeviceManagement.get()?.initDevice()

        // The phone-state receiver is registered last, after map and device setup.
        registerReceiver()

    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on devices this
        // cleanup may never run.
        super.onTerminate()
        // The call receiver is registered only when Android Auto is enabled.
        if (::mCallReceiver.isInitialized) unregisterReceiver()
    }
}
