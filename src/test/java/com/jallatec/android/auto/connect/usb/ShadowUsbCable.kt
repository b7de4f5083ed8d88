package com.jallatec.android.auto.connect.usb

import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowUsbDeviceConnection
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The USB cable to a stand-in phone. Control requests are answered as an Android phone answers the
 * accessory protocol (version 2) and recorded; every connection the car opens is kept, so that the
 * phone's end (StandInPhone over [fromCar] and [toCar]) can be plugged into it.
 */
@Implements(UsbDeviceConnection::class)
class ShadowUsbCable : ShadowUsbDeviceConnection() {
    @RealObject
    private lateinit var connection: UsbDeviceConnection
    lateinit var device: UsbDevice
    val resets = AtomicInteger()

    @Implementation
    protected fun __constructor__(device: UsbDevice) {
        Shadow.invokeConstructor(UsbDeviceConnection::class.java, connection, ClassParameter.from(UsbDevice::class.java, device))
        this.device = device
        opened.add(this)
    }

    @Implementation
    override fun controlTransfer(
        requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int
    ): Int {
        when (request) {
            AoapUtil.ACCESSORY_GET_PROTOCOL -> {
                buffer!![0] = 2
                buffer[1] = 0
            }
            AoapUtil.ACCESSORY_SEND_STRING -> accessoryStrings.add(String(buffer!!, 0, length - 1))
            AoapUtil.ACCESSORY_START -> accessoryStarts.incrementAndGet()
        }
        return length
    }

    /** A reset phone drops off the bus and comes back, when [replugOnReset] says so. */
    @Implementation
    protected fun resetDevice(): Boolean {
        resets.incrementAndGet()
        if (replugOnReset) {
            val app = RuntimeEnvironment.getApplication()
            for (action in listOf(UsbManager.ACTION_USB_DEVICE_DETACHED, UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                app.sendBroadcast(Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device))
            }
        }
        return true
    }

    /** What the car sends on the bulk OUT endpoint. */
    fun fromCar(): InputStream = outgoingDataStream

    /** What the phone sends; it waits until the car has a bulk IN request queued. */
    fun toCar(): OutputStream = object : OutputStream() {
        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        override fun write(b: ByteArray, off: Int, len: Int) {
            val data = b.copyOfRange(off, off + len)
            while (true) {
                try {
                    writeIncomingData(data)
                    return
                } catch (e: IllegalStateException) {
                    Thread.sleep(10)
                }
            }
        }
    }

    companion object {
        val opened = CopyOnWriteArrayList<ShadowUsbCable>()
        val accessoryStrings = CopyOnWriteArrayList<String>()
        val accessoryStarts = AtomicInteger()

        @Volatile
        var replugOnReset = false

        /**
         * The app's USB manager outlives the test's app process in the test JVM: point it at this
         * process's known-phones table, as a new process would open it.
         */
        fun newAppProcess() {
            UsbHostManager::class.java.getDeclaredField("mDeviceDao").apply { isAccessible = true }
                .set(UsbHostManager.get(), AppDatabase.getInstance()!!.deviceDao())
        }

        /** A phone on the bus: 18d1:productId, with one interface holding a bulk IN and a bulk OUT endpoint. */
        fun phone(name: String, productId: Int, serial: String): UsbDevice {
            val usbInterface = UsbInterface(0, 0, "phone", UsbConstants.USB_CLASS_VENDOR_SPEC, 0xff, 0)
            usbInterface.setEndpoints(arrayOf(
                UsbEndpoint(UsbConstants.USB_DIR_IN or 1, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                UsbEndpoint(UsbConstants.USB_DIR_OUT or 2, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)
            ))
            val configuration = UsbConfiguration(1, "phone", 0, 250)
            configuration.setInterfaces(arrayOf(usbInterface))
            return UsbDevice.Builder(
                name, 0x18d1, productId, 0, 0, 0, "Google", "Pixel", "1.0", arrayOf(configuration), serial,
                false, false, false, false, false
            ).build(object : IUsbSerialReader.Stub() {
                override fun getSerial(packageName: String?) = serial
            })
        }
    }
}
