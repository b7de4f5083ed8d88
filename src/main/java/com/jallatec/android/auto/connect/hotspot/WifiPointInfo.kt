/*
 * Takes a snapshot of a soft access point configuration when constructed and fills any missing
 * BSSID and the host IP from WifiUtils.
 */
package com.jallatec.android.auto.connect.hotspot

import android.net.wifi.SoftApConfiguration

class WifiPointInfo(configuration: SoftApConfiguration) {

    var ssid: String?
    var password: String?
    var bssid: String?
    var hostIp: String?
    var securityType: Int

    init {
        ssid = configuration.ssid
        password = configuration.passphrase
        // When the configuration has no BSSID, the one reported by WifiUtils is used instead.
        bssid = if (configuration.bssid != null) {
            configuration.bssid.toString()
        } else {
            WifiUtils.getHostBssid()
        }
        // The host IP is read once here and is not refreshed later.
        hostIp = WifiUtils.getHostIp()
        // Numeric security code reported for each soft AP security type
        securityType = when (configuration.securityType) {
            SoftApConfiguration.SECURITY_TYPE_OPEN -> 1
            SoftApConfiguration.SECURITY_TYPE_WPA2_PSK -> 8
            SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION -> 40
            SoftApConfiguration.SECURITY_TYPE_WPA3_SAE -> 32
            else -> 0
        }
    }
}
