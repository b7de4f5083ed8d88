/*
 * Checks what the USB receiver records when an accessory-mode phone leaves the bus, both by a
 * plain unplug and by the detach and attach that a reset after the user's stop produces. Each test
 * starts with plugIn, which attaches a device already at product id 0x2d00, so no mode switch
 * happens. It then plugs a StandInPhone into the cable the app opened and waits for projection.
 * The results are read from the known-phones row looked up by serial.
 */
package com.jallatec.android.auto.connect.usb

import android.content.Intent
import android.hardware.usb.UsbManager
import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.PairedPhone.Companion.waitFor
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import com.jallatec.android.auto.connect.transport.TransportManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import phone.StandInPhone

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowSoftApWifiManager::class, ShadowUsbCable::class])
class UsbReceiverTest {
    private val car = PairedPhone()
    private val app = RuntimeEnvironment.getApplication()
    private val usb = shadowOf(app.getSystemService(UsbManager::class.java))
    private val serial = "USB-PHONE-2"
    /**
     * Built once per test instance; the same UsbDevice object is passed to the USB shadow, to each
     * broadcast and to the lookup in opened, which compares devices with ==.
     */
    private val accessory = ShadowUsbCable.phone("/dev/bus/usb/001/005", 0x2d00, serial)

    init {
        ShadowUsbCable.newAppProcess()
    }

    @After
    fun end() {
        UsbHostManager.get().release()
        car.close()
    }

    /**
     * Sends the same intent that ShadowUsbCable.resetDevice sends for a replug.
     */
    private fun usbEvent(action: String) = app.sendBroadcast(Intent(action).putExtra(UsbManager.EXTRA_DEVICE, accessory))

    /** A phone already in accessory mode is plugged in and projects over USB. */
    private fun plugIn(): StandInPhone {
        usb.addOrUpdateUsbDevice(accessory, true)
        UsbHostManager.get().init()
        usbEvent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        waitFor { GalManager.get().gal != null }
        val cable = ShadowUsbCable.opened.last { it.device == accessory }
        car.phone = StandInPhone(cable.fromCar(), cable.toCar(), null).apply { discover("Pixel", "usb-phone") }
        waitFor { car.dao().queryDeviceByUsb(serial)?.projectionState == 32 }
        return car.phone!!
    }

    /** Unplugged, the phone keeps its row, marked unplugged and not wired. */
    @Test
    fun unplugMarksPhoneUnplugged() {
        plugIn()
        usb.removeUsbDevice(accessory)
        // The device leaves the USB manager before the broadcast, so a query made while handling
        // the detach no longer lists it.
        usbEvent(UsbManager.ACTION_USB_DEVICE_DETACHED)
        waitFor { car.dao().queryDeviceByUsb(serial)!!.let { it.usbState == 15 && !it.isWiredConnected } }
    }

    /**
     * After the user stops, the still-plugged phone is reset; the detach and attach the reset causes
     * are booked as unplugged, and start no new session.
     */
    @Test
    fun resetAfterStopIsNoNewPlugIn() {
        val phone = plugIn()
        // From here on, each resetDevice call broadcasts DETACHED and then ATTACHED for the
        // device.
        ShadowUsbCable.replugOnReset = true
        GalManager.get().stopGal()
        waitFor { phone.isEnded && TransportManager.get().getLinkedBlockingQueue().isEmpty() }
        // Waits until some connection to this accessory has had resetDevice called at least once.
        waitFor { ShadowUsbCable.opened.any { it.device == accessory && it.resets.get() > 0 } }
        // replugOnReset is a companion field shared by every test in the JVM, so it is turned off
        // as soon as the one replug has happened.
        ShadowUsbCable.replugOnReset = false
        waitFor { car.dao().queryDeviceByUsb(serial)!!.usbState == 15 }
        // Gives the replug's attach time to start a session, if it would, before the row and
        // GalManager are checked.
        Thread.sleep(1500)
        waitFor { true }
        assertEquals(15, car.dao().queryDeviceByUsb(serial)!!.usbState)
        assertNull(GalManager.get().gal)
    }
}
