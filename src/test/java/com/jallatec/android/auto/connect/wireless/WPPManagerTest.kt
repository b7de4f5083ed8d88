package com.jallatec.android.auto.connect.wireless

import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.PairedPhone.Companion.waitFor
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import phone.StandInPhone
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowSoftApWifiManager::class])
class WPPManagerTest {
    private val car = PairedPhone()

    @After
    fun end() = car.close()

    /** A phone that is not in the known-phones table is turned away, and listeners get an error. */
    @Test
    fun unknownPhoneIsTurnedAway() {
        StandInPhone.Handshake("127.0.0.1", WPPManager.WPP_TCP_PORT, 5000).use { stranger ->
            stranger.ready("stranger", "Stranger")
            waitFor { car.notices.any { it.startsWith("error=2/") } }
            assertThrows(IOException::class.java) { stranger.awaitStart() }
        }
    }

    /** Leaving the normal mode (the car goes to sleep) ends the phones' handshakes too. */
    @Test
    fun leavingNormalModeLetsTheReadyPhoneGo() {
        car.ready()
        WPPManager.get().modeChange(false)
        waitFor { !WPPManager.get().isDeviceWppReady(car.btAddress) }
        WPPManager.get().modeChange(true)
    }
}
