/*
 * Relays navigation focus between the projection link and the local focus helper. A focus request
 * is logged and, only when projected, makes the helper request focus and may ask the window
 * manager for video focus. Every request's state is then sent back over the link's receiver. The
 * helper is created by init and released by disConnect, which first reports status 17 to the map
 * client.
 */
package com.jallatec.android.auto.navigation

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.navigation.focus.IAlraRia
import com.jallatec.android.auto.navigation.focus.NaviServiceFocusImpl
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalReceiver

/**
 * Single instance through get(); init() must run before focus requests, or they are silently
 * skipped while alraRia is null.
 */
class NavigationManager private constructor() {

    /**
     * disConnect releases the helper but leaves this reference set.
     */
    private var alraRia: IAlraRia? = null

    fun init() {
        initAlraRia()
    }

    private fun initAlraRia() {
        alraRia = NaviServiceFocusImpl().apply {
            // The !! throws if AndroidAutoApp.get() returns null, so init must run after the
            // application instance exists.
            init(AndroidAutoApp.get()!!)
        }
    }

    fun disConnect() {
        // 17: routing finished
        AndroidAutoMapManager.get().aaMapClient?.onMapStatusChanged(17)
        // The status is reported before release, so the map client hears of the end while the
        // helper still exists.
        release()
    }

    fun handleNavigationFocusRequest(focusState: Int) {
        LogUtils.e(TAG, "---------------------------->: $focusState")
        LogUtils.i(TAG, "handleNavigationFocusRequest: ${Protos.NavFocusType.forNumber(focusState)?.name
                ?: focusState}")
        when (focusState) {
            GalReceiver.NAVIGATION_FOCUS_STATE_PROJECTED -> {
                LogUtils.i(TAG, "handleNavigationFocusRequest: $focusState = ${Protos.NavFocusType.NAV_FOCUS_PROJECTED.name}")
                requestAlraRia()
                // The window change is only requested while the service is in the background; in
                // the foreground the window is left as it is.
                if (!ServiceUtil.get().isForeground) {
                    AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
                }
            }

            GalReceiver.NAVIGATION_FOCUS_STATE_NATIVE -> {
                LogUtils.i(TAG, "handleNavigationFocusRequest: $focusState = ${Protos.NavFocusType.NAV_FOCUS_NATIVE.name}")
            }

            else -> {
                LogUtils.i(TAG, "Unknown focus state $focusState")
            }
        }

        // Runs for every branch, unknown states too, so the link always gets back the same number
        // it sent, e.g. a projected request is answered with the projected state.
        sendNavigationFocusState(focusState)
    }

    private fun requestAlraRia() {
        alraRia?.requestAlraRia()
    }

    private fun abandonAlraRia() {
        alraRia?.abandonAlraRia()
    }

    fun cancelMobileNavi() {
        // Nothing is sent when there is no link or no receiver; otherwise it hands navigation
        // focus back to the native side.
        if (GalManager.get().gal != null&&GalManager.get().gal!!.galReceiver!= null)
            GalManager.get().gal!!.galReceiver!!.sendNavigationFocusState(Protos.NavFocusType.NAV_FOCUS_NATIVE.number)
    }

    fun sendNavigationFocusState(focusState: Int) {
        if (GalManager.get().gal != null&&GalManager.get().gal!!.galReceiver!= null)
            GalManager.get().gal!!.galReceiver!!.sendNavigationFocusState(focusState)
    }

    private fun release() {
        alraRia?.release()
    }

    companion object {
        private const val TAG = "NavigationManager"

        @JvmStatic
        fun get() = SingletonHolder.INSTANCE
    }

    object SingletonHolder {
        /**
         * Built on first access to the holder, giving one instance per process.
         */
        val INSTANCE = NavigationManager()
    }
}
