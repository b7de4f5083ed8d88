/*
 * Walks Bluetooth pairing requested by a projecting phone through the car. The phone asks over the
 * session's bluetooth service and gets "not paired". A system pairing request with a PIN is then
 * broadcast; the car forwards the PIN to the phone and sets it on the device. The phone's success
 * result finally leads to the pairing confirmation. The PairedPhone field installs the head unit
 * for each test, and end() closes it.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.PairedPhone.Companion.waitFor
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class BluetoothEndpointManagerTest {
    private val car = PairedPhone()

    @After
    fun end() = car.close()

    /**
     * The projecting phone asks to pair over the session: the car answers "not paired", passes the
     * system's PIN to the phone and confirms the pairing when the phone reports success.
     */
    @Test
    fun projectingPhonePairsOverTheSession() {
        // The default adapter is switched on before projecting, so the car treats Bluetooth as
        // available during pairing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
        val phone = car.project()
        val bluetooth = phone.serviceId("bluetooth")
        phone.requestPairing(car.btAddress, 4)
        // The response is awaited on the service id found by name in the phone's discovery.
        val response = phone.await(bluetooth, GalCore.BLUETOOTH_PAIRING_RESPONSE, 0, 5000)
        assertFalse(Protos.BluetoothPairingResponse.parseFrom(response.payload).alreadyPaired)

        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(car.btAddress)
        // Ordered broadcast standing in for the system's PIN pairing request for the phone's
        // address, with key 1234.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(
            Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_KEY, 1234),
            null
        )
        // Runs the main looper so the app's receiver handles the broadcast before the phone is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val auth = Protos.BluetoothAuthenticationData.parseFrom(
            phone.await(bluetooth, GalCore.BLUETOOTH_AUTH_DATA, 0, 5000).payload
        )
        // The integer key reaches the phone as the text "1234".
        assertEquals("1234", auth.authData)
        // The same PIN is also set on the shadow device.
        assertEquals("1234", String(shadowOf(device).pin))

        phone.sendPairingResult(0)
        // Confirmation comes from the app's threads, so it is waited for rather than asserted at
        // once.
        waitFor { shadowOf(device).pairingConfirmation == true }
    }
}
