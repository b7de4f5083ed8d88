/*
 * Watches the navi service's status events and cancels mobile navigation when another map vendor
 * is guiding. init connects only when Android Auto is enabled and the map API is ready. It creates
 * a NaviApiStub and hands it mNaviApiCallback, which registers an event listener once the stub
 * reports readiness. Each map-status event is split into guide status, map status and vendor. The
 * vendor is then compared with a hash of this app's package name.
 */
package com.jallatec.android.auto.navigation.focus

import android.app.Application
import android.content.Context

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.NavigationManager
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager
import com.jallatec.sdk.navi.model.base.NaviBaseModel
import com.jallatec.sdk.navi.model.base.NaviProtocolID
import com.jallatec.sdk.navi.model.client.NaviEventConfig
import com.jallatec.sdk.navi.model.service.NaviStatus
import com.jallatec.sdk.navi.model.service.RspNaviStatusWithPSD

import navi.client.NaviApiStub
import navi.client.NaviProxy

import navi.listener.APIReadyListener

/**
 * Focus here comes from watching the navi service's status events, not from claiming focus, so
 * requestAlraRia has nothing to do.
 */
class NaviServiceFocusImpl : IAlraRia {
    private val TAG: String = NaviServiceFocusImpl::class.java.getSimpleName()
    private val mNaviApiCallback: APIReadyListener = APIReadyListener { isReady: Boolean ->
        LogUtils.i(TAG, "onAPIReady NaviApi : $isReady")
        val config: NaviEventConfig = NaviEventConfig()
        config.setHighFrequencyEventConfig(32L)
        // Relies on init having assigned mNaviAPI before the stub reports readiness; the listener
        // is registered whatever isReady says.
        mNaviAPI!!.registerEventListener(config) { naviBaseModel: NaviBaseModel? ->
            if (null == naviBaseModel) {
                LogUtils.w(TAG, "naviBaseModel is null!")
                return@registerEventListener
            }
            // Only the original map-status protocol is examined; all other events are ignored.
            if (NaviProtocolID.NAVI_NTF_MAP_STATUS_ORIGINAL == naviBaseModel.getProtocolID()) {
                LogUtils.i(TAG, "NaviBaseModel: $naviBaseModel")
                if (naviBaseModel is RspNaviStatusWithPSD) {
                    val data: RspNaviStatusWithPSD = naviBaseModel
                    val naviStatus: NaviStatus = data.getNaviStatus()
                    val status: Int = naviStatus.getGuideStatus()
                    val mapStatus: Int = naviStatus.getMapStatus()
                    // A guide status of 0 or 1 counts as navigating; the map status test of 3 only
                    // feeds the debug log below.
                    val isNaving: Boolean = status == 0 || status == 1
                    val isForeground: Boolean = mapStatus == 3
                    val mapVendor: Int = data.getMapVendor()
                    val application: Application = AndroidAutoApp.get()!!
                    val packageName: String = application.getPackageName()
                    val isOtherMap: Boolean = !checkVendor(mapVendor, packageName)
                    // Cancels only when both conditions hold, for example a vendor mismatch with
                    // guide status 1; a matching vendor, or guide status 2, leaves navigation
                    // alone.
                    if (isOtherMap && isNaving) {
                        abandonAlraRia()
                    }
                    LogUtils.d(
                        TAG, "onNaviEvent: isNaving=" + isNaving
                            + ", isForegound=" + isForeground + ", isOtherMap=" + isOtherMap
                    )
                }
            }
        }
    }
    private var mNaviAPI: NaviApiStub? = null
    private fun checkVendor(
        mapVendor: Int,
        packageName: String
    ): Boolean {
        val aaVendor: Int = 1232348192
        val hereVendor: Int = 2044251610
        val naviVendor: Int = 1374566122
        // Masks off the sign bit so the hash is non-negative before it is compared with the
        // reported vendor; for example, a hashCode of -5 becomes 2147483643. The three constants
        // above are only logged.
        val vendor: Int = packageName.hashCode() and 0x7fffffff
        LogUtils.e(
            TAG,
            "checkVendor: aaVendor="
                + aaVendor + ", hereVendor=" + hereVendor + ", naviVendor=" + naviVendor
        )
        return mapVendor == vendor
    }

    /**
     * Unlike the car focus implementation, nothing is released here; it only cancels mobile
     * navigation.
     */
    override fun abandonAlraRia() {
        LogUtils.i(TAG, "abandonAlraRia")
        NavigationManager.get().cancelMobileNavi()
    }

    override fun init(context: Context) {
        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        if (!AndroidAutoMapManager.get().isMapApiReady()) {
            LogUtils.e(TAG, "initNaviAPI: Map API is not ready")
            return
        }
        NaviApiStub.DEFAULT_CODE
        mNaviAPI = NaviProxy.FACTORY.create() as NaviApiStub?
        LogUtils.i(TAG, "initNaviAPI...")
        // A null result skips init, and release then does nothing.
        if (mNaviAPI != null) {
            mNaviAPI!!.init(context, mNaviApiCallback)
        }
    }

    override fun release() {
        if (mNaviAPI != null) {
            mNaviAPI!!.release()
        }
    }

    override fun requestAlraRia() {
        LogUtils.i(TAG, "requestAlraRia,do nothing....")
    }
}
