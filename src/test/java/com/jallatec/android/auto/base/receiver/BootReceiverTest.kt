/*
 * Checks that the boot-completed broadcast looks at Bluetooth-connected phones only when the app's
 * feature is on. boot() runs the receiver directly and counts the BluetoothManager log lines that
 * mention checkBtConnectStatus.
 */
package com.jallatec.android.auto.base.receiver

import android.content.Intent
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog

/** At boot, phones already on USB or Bluetooth are looked at, only when the feature is on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BootReceiverTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    private fun boot(): Int {
        val app = RuntimeEnvironment.getApplication()
        // Idling first lets work queued by install finish, so the log cleared next holds only what
        // the boot itself logs.
        HeadUnit.idle()
        ShadowLog.clear()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        return ShadowLog.getLogsForTag("BluetoothManager").count { it.msg.contains("checkBtConnectStatus") }
    }

    @Test
    fun enabledBootChecksTheBluetoothPhones() {
        HeadUnit.install()
        // Enabled: exactly one check.
        assertEquals(1, boot())
    }

    @Test
    fun disabledBootDoesNothing() {
        HeadUnit.install(enabled = false)
        // Disabled: no check at all.
        assertEquals(0, boot())
    }
}
