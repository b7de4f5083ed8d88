package com.jallatec.android.auto.connect.hotspot

import com.google.android.projection.proto.WifiDiscoveryProtos
import com.jallatec.android.auto.connect.PairedPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowSoftApWifiManager::class])
class HotSpotManagerTest {
    private val car = PairedPhone()

    @After
    fun end() = car.close()

    /**
     * The phone learns the car's access point in the handshake and again from the session's Wi-Fi
     * projection service: SSID and passphrase of the running access point, WPA2/WPA3, static.
     */
    @Test
    fun phoneGetsAccessPointCredentials() {
        val phone = car.project()
        for (credentials in listOf(car.handshake!!.accessPoint, phone.requestWifiCredentials())) {
            assertEquals("HeadUnitAP", credentials.wifiSsid)
            assertEquals("Abcdefgh1234", credentials.wifiPassword)
            assertEquals(WifiDiscoveryProtos.WifiSecurityMode.WPA2_WPA3_PERSONAL, credentials.wifiSecurityMode)
            assertEquals(WifiDiscoveryProtos.AccessPointType.STATIC, credentials.accessPointType)
        }
    }
}
