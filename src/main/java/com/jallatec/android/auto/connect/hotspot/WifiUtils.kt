package com.jallatec.android.auto.connect.hotspot

import android.os.SystemProperties
import com.jallatec.android.auto.base.utils.LogUtils
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

/**
 * Address and MAC of the access point interface that wireless projection listens on. The interface
 * name comes from the system property [PROP_AP_INTERFACE].
 */
object WifiUtils {
    private const val TAG = "WifiUtils"

    const val PROP_AP_INTERFACE = "persist.jallatec.aa.ap_interface"
    private const val DEFAULT_AP_INTERFACE = "wlan1"

    private fun apInterface(): NetworkInterface? {
        val name = SystemProperties.get(PROP_AP_INTERFACE, DEFAULT_AP_INTERFACE)
        return try {
            NetworkInterface.getByName(name)
        } catch (e: SocketException) {
            LogUtils.e(TAG, "apInterface $name: " + e.message)
            null
        }
    }

    /**
     * IPv4 address of the access point interface, or "" when it is missing or has none.
     */
    @JvmStatic
    fun getHostIp(): String {
        val apInterface = apInterface() ?: return ""
        for (address in apInterface.inetAddresses) {
            if (address is Inet4Address) {
                return address.hostAddress ?: ""
            }
        }
        return ""
    }

    /**
     * MAC of the access point interface as "aa:bb:cc:dd:ee:ff", or "" when it has none.
     */
    @JvmStatic
    fun getHostBssid(): String {
        val mac = try {
            apInterface()?.hardwareAddress
        } catch (e: SocketException) {
            null
        } ?: return ""
        return mac.joinToString(":") { String.format(Locale.US, "%02x", it) }
    }
}
