package com.jallatec.android.auto.connect.transport

import android.os.Looper
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.PairedPhone.Companion.waitFor
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.DataInputStream
import java.net.Socket
import java.net.SocketTimeoutException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowSoftApWifiManager::class])
class TransportManagerTest {
    private val car = PairedPhone()
    private val transports get() = TransportManager.get().getLinkedBlockingQueue()

    @After
    fun end() = car.close()

    /** A paired phone connects over Wi-Fi: its row goes to projecting (32) and listeners hear it. */
    @Test
    fun connectWirelessPhone() {
        val phone = car.project()
        waitFor { "projecting=true" in car.notices }
        assertEquals(listOf(32), transports.map { it.projectionState })
        phone.await(GalCore.CONTROL_SERVICE_ID, GalCore.SERVICE_DISCOVERY_RESPONSE, 0, 1000)
    }

    /** Disconnect: the phone is told good-bye, the row leaves projecting and listeners hear it. */
    @Test
    fun disconnect() {
        val phone = car.project()
        TransportManager.get().disconnectAndroidAuto(car.btAddress)
        phone.await(GalCore.CONTROL_SERVICE_ID, GalCore.BYEBYE_REQUEST, 0, 5000)
        waitFor { car.dao().queryDeviceByBluetooth(car.btAddress)!!.projectionState == 30 }
        waitFor { car.notices.last() == "projecting=false" && transports.isEmpty() }
    }

    /** Disconnect waits for the phone: the transport stays open until its byebye response comes. */
    @Test
    fun disconnectClosesAfterThePhonesByeByeResponse() {
        TransportManager.get().openTransportForWireless(car.btAddress)
        Socket("127.0.0.1", 20001).use { phone ->
            waitFor { GalManager.get().gal != null }
            GalManager.get().stopGal()
            val input = DataInputStream(phone.getInputStream())
            do {
                val serviceAndType = Pair(input.readUnsignedByte(), input.readUnsignedByte())
                input.skipBytes(input.readInt())
            } while (serviceAndType != Pair(GalCore.CONTROL_SERVICE_ID, GalCore.BYEBYE_REQUEST))
            phone.soTimeout = 500
            assertThrows(SocketTimeoutException::class.java) { input.read() }
            phone.getOutputStream().write(GalCore.frame(GalCore.CONTROL_SERVICE_ID, GalCore.BYEBYE_RESPONSE, ByteArray(0)))
            phone.soTimeout = 5000
            assertEquals(-1, input.read())
        }
    }

    /** Delete: the row goes, the session ends, and once unbonded the phone's handshake link is dropped. */
    @Test
    fun deleteAndDisconnect() {
        val phone = car.project()
        TransportManager.get().deleteAndDisconnectAndroidAuto(car.btAddress)
        assertNull(car.dao().queryDeviceByBluetooth(car.btAddress))
        waitFor { phone.isEnded && transports.isEmpty() }
        waitFor { !WPPManager.get().isDeviceWppReady(car.btAddress) }
    }

    /** A phone that never becomes ready: after 15 s the connect gives up and listeners get an error. */
    @Test
    fun connectTimesOut() {
        TransportManager.get().connectAndroidAuto(car.btAddress, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitFor { car.notices.any { it.startsWith("error=2/") } }
        assertEquals(emptyList<TransportBean>(), transports.toList())
    }

    /** While one phone projects, connecting another starts nothing. */
    @Test
    fun busyTransportIgnoresConnect() {
        car.project()
        val other = PairedPhone("BB:BB:CC:DD:EE:02", "phone-2", false).apply { ready() }
        TransportManager.get().connectAndroidAuto(other.btAddress, false)
        Thread.sleep(500)
        assertEquals(listOf(car.btAddress), transports.map { it.deviceAddress })
        other.handshake!!.close()
        waitFor { !WPPManager.get().isDeviceWppReady(other.btAddress) }
    }

    /** The phone never comes after the start: the retry timeout closes the pending listener. */
    @Test
    fun retryTimeoutDropsTransportOfPhoneThatNeverCame() {
        TransportManager.get().openTransportForWireless(car.btAddress)
        TransportManager.get().sendMsgRetryTimeOut()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitFor { transports.isEmpty() }
    }

    /** A retried open while the first accept is pending ends with the new transport only. */
    @Test
    fun retryWhileAcceptPendingKeepsNewTransport() {
        TransportManager.get().openTransportForWireless(car.btAddress)
        TransportManager.get().openTransportForWireless(car.btAddress)
        Thread.sleep(300)
        waitFor { true }
        assertEquals(1, transports.size)
        TransportManager.get().closeTransportForWireless()
    }

    /** A retried open replaces the transport of a phone that connected but never opened its session. */
    @Test
    fun retryReplacesTransportThatNeverReachedSession() {
        TransportManager.get().openTransportForWireless(car.btAddress)
        Socket("127.0.0.1", 20001).use {
            waitFor { GalManager.get().gal != null }
            TransportManager.get().openTransportForWireless(car.btAddress)
            assertEquals(1, transports.size)
        }
    }
}
