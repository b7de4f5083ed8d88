package com.jallatec.android.auto.connect.hotspot

import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * The head unit's Wi-Fi service for its access point, as the system provides it: one access point
 * per device (its configuration and state are shared by every WifiManager), and registered
 * SoftApCallbacks hear its state, the current one on registering.
 */
@Implements(WifiManager::class)
class ShadowSoftApWifiManager : ShadowWifiManager() {

    @Implementation
    override fun getSoftApConfiguration(): Any? = configuration

    @Implementation
    override fun setSoftApConfiguration(config: Any?): Boolean {
        configuration = config as SoftApConfiguration?
        return true
    }

    @Implementation
    protected fun registerSoftApCallback(executor: Executor, callback: WifiManager.SoftApCallback) {
        callbacks.add(executor to callback)
        executor.execute { callback.onStateChanged(state, 0) }
    }

    @Implementation
    protected fun unregisterSoftApCallback(callback: WifiManager.SoftApCallback) {
        callbacks.removeAll { it.second === callback }
    }

    @Implementation
    protected fun stopSoftAp(): Boolean {
        setApState(WifiManager.WIFI_AP_STATE_DISABLED)
        return true
    }

    companion object {
        @Volatile
        var configuration: SoftApConfiguration? = null

        @Volatile
        var state = WifiManager.WIFI_AP_STATE_DISABLED
            private set

        private val callbacks = CopyOnWriteArrayList<Pair<Executor, WifiManager.SoftApCallback>>()

        /** The access point comes up with this configuration (or goes down). */
        fun setApState(newState: Int, config: SoftApConfiguration? = configuration) {
            configuration = config
            state = newState
            for ((executor, callback) in callbacks) {
                executor.execute { callback.onStateChanged(newState, 0) }
            }
        }
    }
}
