/*
 * Checks that BluetoothManager's state watcher, registered by init(), follows adapter on and off
 * broadcasts through isBtOpen. adapterState sends the broadcast and runs the main looper so the
 * receiver has run before each assertion. end() releases the manager before closing the
 * PairedPhone setup.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowSoftApWifiManager::class])
class BluetoothManagerTest {
    private val car = PairedPhone()

    @After
    fun end() {
        // Release comes before close, which ends the app process.
        BluetoothManager.get().release()
        car.close()
    }

    private fun adapterState(state: Int) {
        RuntimeEnvironment.getApplication()
            .sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        // Broadcasts are delivered on the main looper; idling makes delivery happen before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Once init registered the state watcher, Bluetooth switched on and off reaches the app. */
    @Test
    fun watcherFollowsBluetoothOnAndOff() {
        // Without init there is no registered watcher, and the broadcasts would change nothing.
        BluetoothManager.get().init()
        adapterState(BluetoothAdapter.STATE_ON)
        assertTrue(BluetoothManager.get().isBtOpen)
        adapterState(BluetoothAdapter.STATE_OFF)
        assertFalse(BluetoothManager.get().isBtOpen)
    }
}
