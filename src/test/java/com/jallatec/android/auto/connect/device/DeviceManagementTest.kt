/*
 * Checks two DeviceManagement paths through its listeners, which PairedPhone records as
 * "projecting=…" and "error=code/message" notices. initDevice resets a row put into a connected
 * state. updateError turns raw connection error codes into the codes listeners receive. Delivery
 * happens on the app's threads, so both tests wait on the notices.
 */
package com.jallatec.android.auto.connect.device

import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.PairedPhone.Companion.waitFor
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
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
class DeviceManagementTest {
    private val car = PairedPhone()

    @After
    fun end() = car.close()

    /** At start every known phone is set back to disconnected, and listeners get the list. */
    @Test
    fun startResetsKnownPhones() {
        // The row is put into projecting, a Wi-Fi state and connected, so the reset has something
        // to undo.
        car.dao().updateProjectionState(car.btAddress, "", 32)
        car.dao().updateWppState(car.btAddress, 11)
        car.dao().updateWirelessConnected(car.btAddress, true)
        // Cleared so the awaited notice can only come from initDevice.
        car.notices.clear()
        DeviceManagement.get()!!.initDevice()
        waitFor { "projecting=false" in car.notices }
        val row: Device = car.dao().queryDeviceByBluetooth(car.btAddress)!!
        // After the reset the row expects projecting 20, Wi-Fi state 10, USB state 15, and not
        // connected.
        assertEquals(listOf(20, 10, 15, 0), listOf(row.projectionState, row.wppState, row.usbState, if (row.isConnected()) 1 else 0))
    }

    /** Connection errors reach listeners as 2 (connection), 3 (version), 1 (cancelled) or 4 (other). */
    @Test
    fun errorCodesAreMappedForListeners() {
        // Each raw code is also passed as the message, so the notice shows which input produced
        // which mapped code.
        for (code in listOf(1006, 1005, 1011, 1013)) {
            DeviceManagement.get()!!.updateError(code, "$code")
        }
        // All four are awaited before comparing, since each arrives separately.
        waitFor { car.notices.count { it.startsWith("error") } == 4 }
        // Traced: 1006 maps to 2, 1005 to 3, 1011 to 1 and 1013 to 4.
        assertEquals(
            setOf("error=2/1006", "error=3/1005", "error=1/1011", "error=4/1013"),
            car.notices.filter { it.startsWith("error") }.toSet()
        )
    }
}
