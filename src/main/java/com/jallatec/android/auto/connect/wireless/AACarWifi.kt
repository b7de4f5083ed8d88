/*
 * Builds the Wi‑Fi credentials offered to the car: it asks HotSpotManager for its provider and, if
 * one exists, returns that provider's SSID and password. Otherwise it returns fixed literal
 * values. Both results carry the channel list from getAvailableWifiChannels(2).
 */
package com.jallatec.android.auto.connect.wireless

import com.jallatec.android.auto.connect.hotspot.HotSpotManager
import com.google.android.projection.proto.WifiDiscoveryProtos
import com.google.android.projection.protocol.CarWifi

class AACarWifi : CarWifi() {
    override fun getCarWifiCredentials(): CarWifiCredentials {
        val wifiProjectionInfoProvider =
            HotSpotManager.get().provider
        // A present provider yields WPA2_WPA3_PERSONAL security with a STATIC access point; a null
        // provider falls back to the literal SSID and password with WPA2_PERSONAL and a DYNAMIC
        // access point.
        return if (wifiProjectionInfoProvider != null) {
            CarWifiCredentials.Builder()
                .setWifiSsid(wifiProjectionInfoProvider.ssid)
                .setWifiPassword(wifiProjectionInfoProvider.password)
                .setWifiSecurityMode(WifiDiscoveryProtos.WifiSecurityMode.WPA2_WPA3_PERSONAL)
                .setAccessPointType(WifiDiscoveryProtos.AccessPointType.STATIC)
                .addSupportedWifiChannels(HotSpotManager.get().getAvailableWifiChannels(2))
                .build()
        } else CarWifiCredentials.Builder().setWifiSsid("wifiSSID")
            .setWifiPassword("wifiPassword")
            .setWifiSecurityMode(WifiDiscoveryProtos.WifiSecurityMode.WPA2_PERSONAL)
            .setAccessPointType(WifiDiscoveryProtos.AccessPointType.DYNAMIC)
            .addSupportedWifiChannels(HotSpotManager.get().getAvailableWifiChannels(2))
            .build()
    }
}
