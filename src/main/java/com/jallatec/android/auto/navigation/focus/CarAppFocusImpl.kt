/*
 * Tracks the car navigation app focus through the car service's CarAppFocusManager and cancels
 * mobile navigation when that focus is given up. init registers a CarManager callback that
 * captures the focus manager once the car service reports ready. Until then requestAlraRia and
 * abandonAlraRia only log an error and return. Losing navigation focus to another owner triggers
 * abandonAlraRia, which cancels mobile navigation before releasing the focus.
 */
package com.jallatec.android.auto.navigation.focus

import android.car.CarAppFocusManager
import android.content.Context

import com.jallatec.android.auto.base.car.CarManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.NavigationManager

class CarAppFocusImpl : IAlraRia {
    val TAG: String = "CarAppFocusImpl"
    val APP_FOCUS_TYPE_NAVIGATION = CarAppFocusManager.APP_FOCUS_TYPE_NAVIGATION
    val APP_FOCUS_TYPE_CRUISE = 10
    private val mNaviOwnerShipCallback: CarAppFocusManager.OnAppFocusOwnershipCallback =
        object : CarAppFocusManager.OnAppFocusOwnershipCallback {
            override fun onAppFocusOwnershipGranted(appType: Int) {
                LogUtils.i(TAG, "onAppFocusOwnershipGranted with appType: $appType")
            }

            override fun onAppFocusOwnershipLost(appType: Int) {
                LogUtils.i(TAG, "onAppFocusOwnershipLost by appType: $appType")
                // Only the loss of the navigation focus type cancels navigation; loss of any other
                // type is just logged.
                if (appType == APP_FOCUS_TYPE_NAVIGATION) {
                    abandonAlraRia()
                }
            }
        }
    private val mCallback: CarManager.CarManagerCallback = object : CarManager.CarManagerCallback {
        override fun onCarServiceReady(ready: Boolean) {
            if (ready) {
                // Stays null if the service reports not ready, which keeps request and abandon as
                // logged no-ops.
                mCarAppFocusManager = CarManager.get().carAppFocusManager
            }
        }
    }
    private var mCarAppFocusManager: CarAppFocusManager? = null

    override fun abandonAlraRia() {
        if (mCarAppFocusManager == null) {
            LogUtils.e(TAG, "abandonAlraRia: mCarAppFocusManager is null")
            return
        }
        NavigationManager.get().cancelMobileNavi()
        LogUtils.i(TAG, "abandonAlraRia")
        mCarAppFocusManager!!.abandonAppFocus(mNaviOwnerShipCallback, APP_FOCUS_TYPE_NAVIGATION)
    }

    override fun init(context: Context) {
        CarManager.get().registerCarManagerCallback(mCallback)
    }

    override fun release() {
        abandonAlraRia()
        // This call is null-safe, unlike the others, and passes no focus type, so it goes beyond
        // the navigation type released just above.
        mCarAppFocusManager?.abandonAppFocus(mNaviOwnerShipCallback)
        CarManager.get().unRegisterCarManagerCallback(mCallback)
    }

    override fun requestAlraRia() {
        if (mCarAppFocusManager == null) {
            LogUtils.e(TAG, "requestAlraRia: mCarAppFocusManager is null")
            return
        }
        LogUtils.i(TAG, "requestAlraRia")
        mCarAppFocusManager!!.requestAppFocus(APP_FOCUS_TYPE_NAVIGATION, mNaviOwnerShipCallback)
    }
}
