/*
 * Drives the host side of the Android Open Accessory handshake over USB control transfers.
 * processDevice accepts a device that already shows the accessory vendor and product IDs. Any
 * other device is opened and asked for its protocol version with getProtocol; if it reports 1 or
 * more, it is sent six identifying strings and a start request, then reset and closed. Every
 * request goes through transfer, which issues vendor-type control transfers with a 50 ms timeout.
 * The remaining helpers list candidate phones and compare UsbDevice instances.
 */
package com.jallatec.android.auto.connect.usb

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.text.TextUtils
import android.util.ArraySet
import android.util.Log
import com.jallatec.android.auto.base.utils.LogUtils
import java.io.IOException
import java.util.ArrayList

object AoapUtil {

    private val TAG = AoapUtil::class.java.simpleName
    /**
     * 4 * 4 * 1024 = 16384 bytes.
     */
    const val MAX_PAYLOAD_SIZE = 4 * 4 * 1024

    private const val ACCESSORY_MANUFACTURER_NAME = "Android"
    private const val ACCESSORY_MODEL_NAME = "Android Auto"
    private const val ACCESSORY_DESCRIPTION = "Android Auto"
    private const val ACCESSORY_VERSION = "1.0"
    private const val ACCESSORY_URI = "http://www.android.com/auto"
    private const val ACCESSORY_SERIAL_NUMBER = "0000000012345678"

    // Values from "AOA" doc.
    private const val USB_ACCESSORY_VENDOR_ID = 0x18d1
    /**
     * The init block fills this set; a device counts as being in accessory mode only when its
     * product ID is in the set and its vendor ID equals USB_ACCESSORY_VENDOR_ID.
     */
    private val USB_ACCESSORY_MODE_PRODUCT_ID: MutableSet<Int> = ArraySet(4)

    init {
        USB_ACCESSORY_MODE_PRODUCT_ID.add(0x2D00) // accessory
        USB_ACCESSORY_MODE_PRODUCT_ID.add(0x2D01) // accessory + adb
        USB_ACCESSORY_MODE_PRODUCT_ID.add(0x2D04) // audio
        USB_ACCESSORY_MODE_PRODUCT_ID.add(0x2D05) // audio + adb
    }

    const val ACCESSORY_GET_PROTOCOL = 51
    const val ACCESSORY_SEND_STRING = 52
    const val ACCESSORY_START = 53
    private const val WRITE = 1
    private const val READ = 2
    /**
     * Applies to every control transfer that transfer issues.
     */
    const val AOAP_TIMEOUT_MS = 50

    // Argument for ACCESSORY_SEND_STRING control request.
    const val ACCESSORY_STRING_MANUFACTURER = 0
    const val ACCESSORY_STRING_MODEL = 1
    const val ACCESSORY_STRING_DESCRIPTION = 2
    const val ACCESSORY_STRING_VERSION = 3
    const val ACCESSORY_STRING_URI = 4
    const val ACCESSORY_STRING_SERIAL = 5

    @JvmStatic
    fun isDeviceConnected(context: Context, device: UsbDevice): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val connectedDevices = usbManager.deviceList
        for (dev in connectedDevices.values) {
            if (isDevicesMatching(dev, device)) {
                return true
            }
        }
        return false
    }

    private fun transfer(
        conn: UsbDeviceConnection?,
        direction: Int,
        request: Int,
        index: Int,
        buf: ByteArray?,
        length: Int
    ): Int {
        // READ maps to device-to-host and WRITE maps to host-to-device; any other value returns -1
        // without touching the connection. Otherwise the result is the byte count from
        // controlTransfer, or a negative value on failure, and a null conn throws.
        var dir: Int
        dir = if (direction == READ) {
            UsbConstants.USB_DIR_IN
        } else if (direction == WRITE) {
            UsbConstants.USB_DIR_OUT
        } else {
            Log.w(TAG, "Unknown direction for transfer: $direction")
            return -1
        }
        return conn!!.controlTransfer(
            UsbConstants.USB_TYPE_VENDOR or dir,
            request,  // request
            0,  // value
            index,
            buf,
            length,
            AOAP_TIMEOUT_MS
        )
    }

    /**
     * Probes every attached device. Devices that cannot be opened are skipped, and those reporting
     * protocol 1 or higher are collected. Each opened device is reset and closed whatever the
     * probe returned.
     */
    fun findAllPossibleAndroidDevices(usbManager: UsbManager): List<UsbDevice> {
        val deviceList = usbManager.deviceList
        val androidDevices: MutableList<UsbDevice> = ArrayList(deviceList.size)
        for (device in deviceList.values) {
            val deviceConnection = openConnection(usbManager, device) ?: continue
            val isAndroidDevice = getProtocol(deviceConnection) >= 1
            if (isAndroidDevice) {
                androidDevices.add(device)
            }
            val result = deviceConnection.resetDevice()
            LogUtils.d(TAG, "processDevice(), resetDevice = $result")
            deviceConnection.close()
        }
        return androidDevices
    }

    /**
     * Reads the two-byte little-endian protocol version; for example, bytes 0x02, 0x00 give 2. A
     * zero-length reply returns -1 at once. A failed first read is retried once, and the retry
     * must return exactly 2 bytes or the result is -1.
     */
    fun getProtocol(conn: UsbDeviceConnection?): Int {
        val buf = ByteArray(2)
        var result = transfer(conn, READ, ACCESSORY_GET_PROTOCOL, 0, buf, 2)
        if (result == 0) {
            return -1
        } else if (result < 0) {
            Log.w(TAG, "getProtocol() failed. Retrying...")
            result = transfer(conn, READ, ACCESSORY_GET_PROTOCOL, 0, buf, 2)
            if (result != 2) {
                return -1
            }
        }
        return buf[0].toInt() and 255 or
                (buf[1].toInt() and 255 shl 8)
    }

    /**
     * getREAD and getWRITE expose the private direction codes to callers outside this object.
     */
    fun getREAD(): Int {
        return READ
    }

    fun getWRITE(): Int {
        return WRITE
    }

    fun isDeviceInAoapMode(device: UsbDevice?): Boolean {
        if (device == null) return false
        val productId = device.productId
        val vendorId = device.vendorId
        LogUtils.i(
            TAG,
            StringBuilder()
                .append("isDeviceInAoapMode -> ")
                .append(String.format(" vid : 0x%04X", vendorId))
                .append(String.format(" , Product ID: 0x%04X", productId))
                .toString()
        )

        return vendorId == USB_ACCESSORY_VENDOR_ID && USB_ACCESSORY_MODE_PRODUCT_ID.contains(productId)
    }

    /**
     * TextUtils.equals treats two null serial numbers as equal.
     */
    fun isDevicesMatching(l: UsbDevice, r: UsbDevice): Boolean {
        return (l.vendorId == r.vendorId && l.productId == r.productId
                && TextUtils.equals(l.serialNumber, r.serialNumber))
    }

    /**
     * Ignores the vendor and product IDs, so a device whose IDs change between modes still matches
     * when its manufacturer, product name and serial are equal.
     */
    fun isTheSameDevice(l: UsbDevice, r: UsbDevice): Boolean {
        return TextUtils.equals(l.manufacturerName, r.manufacturerName) && TextUtils.equals(
            l.productName,
            r.productName
        ) && TextUtils.equals(l.serialNumber, r.serialNumber);
    }

    /**
     * Permission is granted before opening; openDevice returns null when the device cannot be
     * opened.
     */
    fun openConnection(manager: UsbManager, device: UsbDevice?): UsbDeviceConnection? {
        manager.grantPermission(device)
        return manager.openDevice(device)
    }

    /**
     * @return true:可用于后续GAL通信 ，false：无效设备不可进行GAL通信
     */
    fun processDevice(device: UsbDevice?, context: Context?): Boolean {
        if (device == null) return false
        // 是否接入GAL期望的STATE
        val isAndroidAccessory: Boolean = isDeviceInAoapMode(device)
        LogUtils.d(TAG, "processDevice(), isAndroidAccessory = $isAndroidAccessory")
        // The device is not yet in accessory mode, so it is asked to switch and false is returned
        // either way. Under AOA it comes back with accessory IDs and must then be handled as a new
        // device.
        if (!isAndroidAccessory) {
            val usbInterface = device.getInterface(0)
            // context must be non-null on this path.
            val usbManager =
                context!!.getSystemService(Context.USB_SERVICE) as UsbManager
            usbManager.grantPermission(device)
            val deviceConnection = usbManager.openDevice(device)
                ?: return false

            // Interface 0 is claimed with force, detaching any kernel driver, before the control
            // transfers run.
            deviceConnection.claimInterface(usbInterface, true)

            val meetsAndroidAutoRequirement = (getProtocol(deviceConnection) >= 1)
            if (meetsAndroidAutoRequirement) {
                sendAoapAccessoryStart(deviceConnection)
            }
            // Reset and close run whether or not the start request was sent, so the probing
            // connection is released before returning.
            val result = deviceConnection?.resetDevice()
            LogUtils.d(TAG, "processDevice(), resetDevice = $result")
            deviceConnection?.close()
            return false
        }
        return true
    }

    /**
     * 请求进入配件模式
     */
    fun sendAoapAccessoryStart(deviceConnection: UsbDeviceConnection?) {
        try {
            sendString(deviceConnection, ACCESSORY_STRING_MANUFACTURER, ACCESSORY_MANUFACTURER_NAME)
            sendString(deviceConnection, ACCESSORY_STRING_MODEL, ACCESSORY_MODEL_NAME)
            sendString(deviceConnection, ACCESSORY_STRING_DESCRIPTION, ACCESSORY_DESCRIPTION)
            sendString(deviceConnection, ACCESSORY_STRING_VERSION, ACCESSORY_VERSION)
            sendString(deviceConnection, ACCESSORY_STRING_URI, ACCESSORY_URI)
            sendString(deviceConnection, ACCESSORY_STRING_SERIAL, ACCESSORY_SERIAL_NUMBER)
            sendAoapStart(deviceConnection)
        } catch (e: Exception) {
            Log.w(TAG, "sendAoapAccessoryStart. error =${e.message}")
        }
    }

    @Throws(IOException::class)
    fun sendAoapStart(conn: UsbDeviceConnection?) {
        // Control request for starting USB accessory mode.
        val result = transfer(conn, WRITE, ACCESSORY_START, 0, null, 0)
        if (result < 0) {
            throw IOException("Control transfer for accessory start failed: $result")
        }
    }

    @Throws(IOException::class)
    fun sendString(conn: UsbDeviceConnection?, index: Int, string: String) {
        // Each string is sent null-terminated in UTF-8; for example, "1.0" becomes 4 bytes.
        // Success requires the reported count to equal that length.
        val buffer = "$string\u0000".toByteArray(Charsets.UTF_8)
        var success = transfer(
            conn,
            WRITE,
            ACCESSORY_SEND_STRING,
            index,
            buffer,
            buffer.size
        ) == buffer.size
        // One retry is made, and a second short write throws IOException.
        if (!success) {
            Log.w(TAG, "sendString for $index:$string failed. Retrying...")
            success = transfer(
                conn,
                WRITE,
                ACCESSORY_SEND_STRING,
                index,
                buffer,
                buffer.size
            ) == buffer.size
            if (!success) {
                throw IOException("Failed to send string " + index + ": \"" + string + "\"")
            }
        } else {
            Log.i(TAG, "Sent string $index: \"$string\"")
        }
    }
}
