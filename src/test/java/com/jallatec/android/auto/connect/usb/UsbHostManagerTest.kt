/*
 * Drives a phone through the whole USB path. On the first plug-in, under a plain product id, the
 * app must switch the phone with accessory-protocol control requests, which ShadowUsbCable answers
 * and records. When the same serial comes back as an accessory, a session must start. The test
 * then plays the phone's end over the cable the app opened, and polls the known-phones row, looked
 * up by serial, until its projection state reads 32.
 */
package com.jallatec.android.auto.connect.usb

import android.content.Intent
import android.hardware.usb.UsbManager
import com.jallatec.android.auto.connect.PairedPhone
import com.jallatec.android.auto.connect.PairedPhone.Companion.waitFor
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import org.junit.After
import org.junit.Assert.assertEquals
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
class UsbHostManagerTest {
    private val car = PairedPhone()
    private val usb = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java))

    /**
     * Kotlin runs the property initializers above before this block, so the application already
     * exists when the USB manager's DAO is pointed at this process's database.
     */
    init {
        ShadowUsbCable.newAppProcess()
    }

    @After
    fun end() {
        // UsbHostManager.get() hands out one instance that outlives the test, so each test
        // releases it at its end.
        UsbHostManager.get().release()
        car.close()
    }

    /**
     * A phone plugged in is asked into accessory mode; once it comes back as an accessory, a session
     * runs over the USB transport and its row goes to projecting.
     */
    @Test
    fun pluggedPhoneSwitchesToAccessoryModeAndProjects() {
        val serial = "USB-PHONE-1"
        val plain = ShadowUsbCable.phone("/dev/bus/usb/001/002", 0x4ee1, serial)
        usb.addOrUpdateUsbDevice(plain, true)
        UsbHostManager.get().checkUsbDevice(plain, false)
        waitFor { ShadowUsbCable.accessoryStarts.get() == 1 }
        // ShadowUsbCable drops each string's last byte (length - 1), so the list holds the strings
        // without their terminator, in the order they were sent.
        assertEquals(
            listOf("Android", "Android Auto", "Android Auto", "1.0", "http://www.android.com/auto", "0000000012345678"),
            ShadowUsbCable.accessoryStrings
        )

        usb.removeUsbDevice(plain)
        // Same serial but a new bus path and product id 0x2d00, the accessory-mode id, so the
        // phone is matched to the row made on the first plug-in.
        val accessory = ShadowUsbCable.phone("/dev/bus/usb/001/003", 0x2d00, serial)
        usb.addOrUpdateUsbDevice(accessory, true)
        UsbHostManager.get().init()
        RuntimeEnvironment.getApplication()
            .sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, accessory))
        waitFor { GalManager.get().gal != null }
        // The opened list grows with every connection the app makes, so last picks the connection
        // opened for the accessory most recently.
        val cable = ShadowUsbCable.opened.last { it.device == accessory }
        val phone = StandInPhone(cable.fromCar(), cable.toCar(), null)
        phone.discover("Pixel", "usb-phone")
        waitFor { car.dao().queryDeviceByUsb(serial)?.projectionState == 32 }
        car.phone = phone
    }
}
