/*
 * Handles USB devices attached in host mode and decides whether each one is handed to the
 * projection transport. One shared instance holds three pieces of state: a map of rejection
 * reasons keyed by USB serial, a pair of flags plus a timestamp used to ignore the re-attach that
 * follows a programmatic reset, and a DAO for stored device records. checkUsbDevice filters a
 * device by its stored reason and by the head of the transport queue. It then either asks the
 * projection service to start and calls startHostMode on success, or calls startHostMode directly.
 * startHostMode runs on a pool thread, records the device and starts the USB transport once
 * AoapUtil.processDevice succeeds. init registers the broadcast receiver that feeds these calls,
 * release unregisters it, and usbEnumeration repeats the check for devices that were already
 * plugged in.
 */
package com.jallatec.android.auto.connect.usb

import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Process
import android.widget.Toast

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.GeneralConst
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.repository.database.dao.DeviceDao
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothHelper
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.service.ServiceUtil

import jallatec.projection.ProjectionSession

/**
 * The private constructor and SingletonHolder make get() return the one instance, built on first
 * use.
 */
class UsbHostManager private constructor() {
    companion object {
        private const val TAG = "UsbHostManager"
        /**
         * Devices with this vendor ID or the next one are always rejected by isDeviceSupportAA.
         */
        private const val APPLE_VENDOR_ID = 0x05ac
        private const val APPLE_USB_BOX_VENDOR_ID = 0x1679
        /**
         * Window in milliseconds within which a detach counts as caused by the last programmatic
         * reset.
         */
        private const val DEFAULT_TRIGGER_TIME: Long = 400

        @JvmStatic
        fun get() = SingletonHolder.INSTANCE
    }

    /**
     * Fetched when the instance is built, so the `!!` throws at construction if
     * AppDatabase.getInstance() returns null.
     */
    private val mDeviceDao: DeviceDao? = AppDatabase.getInstance()!!.deviceDao()
    private var mUsbReceiver: UsbReceiver? = null

    /**
     * the notSupport usb device map, value for connectErrorCode
     */
    private val mUsbDeviceNotSupportMap: HashMap<String, Int> = HashMap()

    /**
     * Zero means no reset has been recorded yet. The setter of isProgrammaticReset writes it only
     * on true and never clears it, so it always holds the time of the latest true assignment.
     */
    private var lastProgrammaticResetTime: Long = 0

    init {
        LogUtils.i(TAG, "UsbHostManager")
    }

    /**
     * Properties initialise in declaration order, so the DAO is obtained before this UsbManager
     * lookup.
     */
    private val mUsbManager: UsbManager =
            AndroidAutoApp.get()!!.getSystemService(UsbManager::class.java)

    object SingletonHolder {
        val INSTANCE: UsbHostManager = UsbHostManager()
    }

    /**
     * Throws on a null serial. A second call for the same serial overwrites the earlier reason.
     * Only reasons 3 and 4 stop checkUsbDevice; any stored reason makes isUsbDeviceNotSupport
     * return true.
     */
    fun addUsbDeviceNotSupport(usbSerialNum: String?, reason: Int) {
        mUsbDeviceNotSupportMap[usbSerialNum!!] = reason
    }

    /**
     * isAbandonUsbDeviceAttached or not
     * true: abandon device attached
     * false: device attached
     */
    var isAbandonUsbDeviceAttached: Boolean = false

    /**
     * isProgrammaticReset or not
     * true: ProgrammaticReset
     * false: unProgrammaticReset
     */
    var isProgrammaticReset: Boolean = false
        set(value) {
            // Setting false leaves lastProgrammaticResetTime unchanged, so UsbReceiver can clear
            // the flag and still measure from the moment it was raised.
            field = value
            if (value) {
                lastProgrammaticResetTime = System.currentTimeMillis()
                LogUtils.d(TAG, "setProgrammaticReset: $lastProgrammaticResetTime")
            }
        }

    /**
     * USB 设备插入时调用
     */
    fun checkUsbDevice(usbDevice: UsbDevice?, needTips: Boolean) {
        // Throws if usbDevice is null. Serials stored through addUsbDeviceNotSupport are never
        // null, so a device without a serial gets no reason.
        val reason = mUsbDeviceNotSupportMap[usbDevice!!.serialNumber]
        // Reason 3 reports an error through DeviceManagement and stops here without a toast.
        if (reason != null && reason == 3) {
            LogUtils.d(TAG, "NOT_SUPPORTED")
            DeviceManagement.get()!!.updateError(
                    GeneralConst.ConnectErrorCode.CONNECT_CODE_NOT_SUPPORTED,
                    "NOT_SUPPORTED"
            )
            return
        }
        if (reason != null && reason == 4) {
            LogUtils.d(TAG, "NOT_CURRENTLY_SUPPORTED")
            // The toast is posted to the main handler because Toast must be shown from a thread
            // with a Looper, and this method is also reached through usbEnumeration.
            HandlerUtil.mainHandler.post {
                Toast.makeText(AndroidAutoApp.get(), 2131558452, Toast.LENGTH_SHORT).show()
            }
            DeviceManagement.get()!!.updateError(
                    GeneralConst.ConnectErrorCode.CONNECT_CODE_NOT_CURRENTLY_SUPPORTED,
                    "NOT_CURRENTLY_SUPPORTED"
            )
            return
        }
        // peek only reads the head of the transport queue without removing it. If that entry
        // already refers to this device, the method returns and starts nothing a second time.
        val peek = TransportManager.get().getLinkedBlockingQueue().peek()
        if (peek != null) {
            LogUtils.i(TAG, "checkUsbDevice peek : $peek")
            if (peek.linkType == 1) {
                // type is usb, compare serial num
                if (usbDevice.serialNumber == peek.deviceAddress) {
                    // serial num is equals
                    LogUtils.i(
                            TAG,
                            "checkUsbDevice Objects.equals(usbDevice.getSerialNumber(), " +
                                    "peek.getDeviceAddress())"
                    )
                    return
                }
            } else {
                // type is bt, find the same device and compare usb serial num
                val queryDevice = mDeviceDao!!.queryDeviceByBluetooth(
                        peek.deviceAddress
                )
                if (queryDevice != null) {
                    if (usbDevice.serialNumber == queryDevice.usbSerialNum) {
                        LogUtils.i(
                                TAG,
                                "checkUsbDevice Objects.equals(usbDevice.getSerialNumber()," +
                                        "queryDevice.usbSerialNum)"
                        )
                        return
                    }
                }
            }
        }

        // Taken when tips are wanted and the phone is not yet in AOAP mode: projection is
        // requested first, and host mode starts only from onSuccess. A phone with no stored record
        // is named by usbDevice.deviceName and has a null btAddress.
        if (needTips && !AoapUtil.isDeviceInAoapMode(usbDevice)) {
            val connectDevice = mDeviceDao!!.queryDevice("", usbDevice.serialNumber)
            val device = Device().apply {
                name = connectDevice?.name ?: usbDevice.deviceName
                btAddress = connectDevice?.btAddress
                usbSerialNum = usbDevice.serialNumber
                isWiredConnected = true
                usbState = 16
                projectionState = 20
            }
            ServiceUtil.get().requestStartProjection(
                    device,
                    object : ProjectionSession.ProjectionSessionListener {
                        // Only success continues, by selecting the device for projection and then
                        // entering host mode. onFailed and onSuspend just log, so nothing further
                        // happens for this attach.
                        override fun onSuccess() {
                            LogUtils.d(TAG, "requestStartProjection -> onSuccess")
                            ServiceUtil.get().requestProjectionDevice(null, device)
                            startHostMode(usbDevice)
                        }

                        override fun onFailed(reason: Int) {
                            LogUtils.d(TAG, "requestStartProjection -> onFailed $reason")
                        }

                        override fun onSuspend() {
                            LogUtils.d(TAG, "requestStartProjection -> onSuspend")
                        }
                    }
            )
        } else {
            // Taken when needTips is false or the device is already in AOAP mode. Host mode is
            // skipped while the transport reports GAL processing under way.
            if (TransportManager.get().isGALProcessing()) {
                LogUtils.i(TAG, "isGALProcessing")
            } else {
                startHostMode(usbDevice)
            }
        }
    }

    /**
     * 根据 usb serialNum 获取 UsbDevice
     */
    fun getUsbDevice(usbSerialNum: String?): UsbDevice? {
        // Linear search over the devices attached now. A null argument matches the first device
        // whose serial is also null.
        for (usbDevice in mUsbManager.deviceList.values) {
            if (usbSerialNum == usbDevice.serialNumber) {
                return usbDevice
            }
        }
        return null
    }

    fun init() {
        // Register a receiver to receive the intents generated when the USB device is
        // connected or disconnected
        mUsbReceiver = UsbReceiver()
        val accuracyIntentFilter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            // The receiver itself must be registered before attach and detach broadcasts reach
            // this class, so init has to run first.
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        }
        AndroidAutoApp.get()?.registerReceiver(mUsbReceiver, accuracyIntentFilter)
    }

    /**
     * Checks run in order: null, the rejected vendor IDs, missing serial, no interfaces, then the
     * class of interface 0 only. For example, a stick with a serial whose first interface is mass
     * storage returns false, while any other first-interface class returns true.
     */
    fun isDeviceSupportAA(device: UsbDevice?): Boolean {
        if (device == null) {
            return false
        }

        if (device.vendorId == APPLE_VENDOR_ID || device.vendorId == APPLE_USB_BOX_VENDOR_ID) {
            return false
        } else if (device.serialNumber == null) {
            LogUtils.d(TAG, "isUsbStorageDevice, SerialNumber is null as a storage device.")
            return false
        }

        val deviceInterfaceCount = device.interfaceCount
        if (deviceInterfaceCount == 0) {
            return false
        }

        val usbInterfaceClass = device.getInterface(0).interfaceClass
        var isDeviceSupport = true
        when (usbInterfaceClass) {
            UsbConstants.USB_CLASS_MASS_STORAGE, UsbConstants.USB_CLASS_PRINTER -> isDeviceSupport =
                    false
        }
        return isDeviceSupport
    }

    /**
     * 在400ms内的拔插事件判定为是reset触发的事件 true: reset触发 false: 非reset触发
     */
    fun isTriggeredByProgrammaticReset(): Boolean {
        if (lastProgrammaticResetTime == 0L) {
            LogUtils.d(TAG, "isTriggeredByProgrammaticReset(), lastProgrammaticResetTime = 0")
            return false
        }
        val duration = System.currentTimeMillis() - lastProgrammaticResetTime
        // Example: reset flagged at 1000 ms and detach at 1300 ms gives duration 300, which is
        // below 400, so true. A detach at 1450 ms gives 450, so false.
        val result = duration < DEFAULT_TRIGGER_TIME
        LogUtils.d(
                TAG,
                "isTriggeredByProgrammaticReset(), duration = $duration result = $result"
        )
        return result
    }

    /**
     * usb 设备对应的 serialNum true: 不支持该设备 false: 支持该设备
     */
    fun isUsbDeviceNotSupport(usbSerialNum: String?): Boolean {
        return mUsbDeviceNotSupportMap.containsKey(usbSerialNum)
    }

    /**
     * mUsbReceiver is not set to null here, so the same instance is passed to unregisterReceiver
     * on every call.
     */
    fun release() {
        if (mUsbReceiver != null) {
            AndroidAutoApp.get()?.unregisterReceiver(mUsbReceiver)
        }
    }

    /**
     * 移除连接失败列表 usb 中的对应 serialNum
     */
    fun removeUsbDeviceNotSupport(usbSerialNum: String?) {
        mUsbDeviceNotSupportMap.remove(usbSerialNum)
    }

    /**
     * 重置 Usb 设备
     */
    fun resetUsbDevice(usbSerialNum: String?): Boolean {
        // Returns false when no attached device has this serial.
        val usbDevice = getUsbDevice(usbSerialNum)
        if (usbDevice != null) {
            // Clear port state to prevent previous (broken) usage to introduce issues.
            try {
                // Interface 0 is claimed with force true before resetDevice is called. Any
                // exception on the way, including getInterface(0) on a device with no interfaces,
                // is logged and the method returns false.
                val intf = usbDevice.getInterface(0)
                mUsbManager.grantPermission(usbDevice)
                val connection = mUsbManager.openDevice(usbDevice)
                connection.claimInterface(intf, true)
                val isResetSucceed = connection.resetDevice()
                LogUtils.d(TAG, "processDevice(), resetDevice = $isResetSucceed")

                // close the connection
                connection.close()
                return isResetSucceed
            } catch (e: Exception) {
                LogUtils.e(TAG, "resetUsbDevice(), exception = ${e.message}")
            }
        }
        return false
    }

    /**
     * 启动 usb host 模式接入 AA
     */
    fun startHostMode(usbDevice: UsbDevice?) {
        val cachedThreadPool = ThreadPoolUtils.get().cachedThreadPool
        // The work runs on a pool thread because it sleeps and touches the database, and the
        // caller may be a broadcast receiver.
        cachedThreadPool!!.execute {
            val bluetoothHelper = BluetoothHelper.get()!!
            if (!bluetoothHelper.isOpen) {
                LogUtils.d(TAG, "startHostMode: open bluetooth")
                BluetoothHelper.get()!!.open()
                // Waits for Bluetooth in ten steps of 100 ms, about one second at most, then
                // continues whether or not it opened. After an interrupt the flag is restored, so
                // each later sleep throws at once and the loop ends quickly.
                var i = 0
                while (i < 10) {
                    try {
                        Thread.sleep(100)
                        if (BluetoothHelper.get()!!.isOpen) {
                            break
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        Thread.currentThread().interrupt()
                    }
                    i++
                }
            }

            LogUtils.i(TAG, "Starting in host mode , usbDevice = $usbDevice")
            // Permission is checked before the serial is used and before processDevice opens the
            // device.
            if (!mUsbManager.hasPermission(usbDevice)) {
                LogUtils.i(
                        TAG,
                        "no permission for the device. grantPermission"
                )
                mUsbManager.grantPermission(usbDevice)
            }
            LogUtils.d(TAG, "startHostMode: getSerialNumber ${usbDevice!!.serialNumber}")

            // A known device gets its USB state and wired flag updated in place. An unknown one is
            // inserted with the same values that checkUsbDevice puts into its Device.
            val device = mDeviceDao!!.queryDevice("", usbDevice.serialNumber)
            device?.let {
                mDeviceDao.updateUsbState(
                        serialNumber = usbDevice.serialNumber,
                        usbState = 16
                )
                mDeviceDao.updateIsWiredConnected(
                        serialNumber = usbDevice.serialNumber,
                        isWiredConnected = true
                )
                it.isWiredConnected = true
            } ?: run {
                mDeviceDao!!.insert(
                        Device().apply {
                            name = usbDevice.deviceName
                            usbSerialNum = usbDevice.serialNumber
                            isWiredConnected = true
                            usbState = 16
                            projectionState = 20
                        }
                )
            }
            // The projection state moves to 21 and the USB transport starts only if processDevice
            // returns true. Otherwise the record keeps the values written above.
            if (AoapUtil.processDevice(usbDevice, AndroidAutoApp.get())) {
                mDeviceDao.updateProjectionState(
                        "",
                        usbSerialNum = usbDevice.serialNumber,
                        projectionState = 21
                )
                TransportManager.get().startTransportForUsbHost(usbDevice)
            }
        }
    }

    /**
     * Runs the same check for devices that were attached before the receiver existed, but not when
     * the UI adapter reports a non-normal mode.
     */
    fun usbEnumeration() {
        if (!AdapterManager.get().uiAdapter.isNormalModel()) { //非正常模式下 不支持AA
            LogUtils.d(
                    TAG, "usbEnumeration: isStrMode on"
            )
            return
        }
        for (usbDevice in mUsbManager.deviceList.values) {
            if (isDeviceSupportAA(usbDevice)) {
                LogUtils.i(
                        TAG,
                        "UsbHostManager usbDevice$usbDevice"
                )
                // Only devices with a stored record whose isSupportAA is 0 are checked again.
                // Devices without a record are only logged.
                val queryDevice = mDeviceDao!!.queryDeviceByUsb(usbDevice.serialNumber)
                if (queryDevice != null) {
                    if (queryDevice.isSupportAA == 0
                    ) {
                        checkUsbDevice(usbDevice, true)
                    }
                } else {
                    LogUtils.i(
                            TAG,
                            "UsbHostManager queryDevice null + uid:${Process.myUid()}"
                    )
                }
            }
        }
    }
}
