/*
 * Keeps phone device rows in the app database in step with Bluetooth and USB connection events,
 * and reports each change to registered listeners. An update call queues a task on a sequential
 * executor. That task looks up the row by Bluetooth address or USB serial number, writes the
 * projection fields through the DAO, and sets or clears the in-memory current projected device.
 * When the task completes, the whole device list is read again on the cached pool. The status-bar
 * icon and media source status are then set from whether any row is projecting, and every listener
 * receives the list. Error codes are mapped to a few reported codes, the loading dialog is hidden,
 * and listeners receive onError on the pool.
 */
package com.jallatec.android.auto.connect.device

import android.os.Bundle
import android.text.TextUtils

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.GeneralConst
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.repository.database.dao.DeviceDao
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.StatusBarUtil
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.media.MediaSourceUtil
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors

import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class DeviceManagement {

    /**
     * CopyOnWriteArrayList lets listeners be added or removed from any thread while a notification
     * is running, and the notify loops also iterate a separate ArrayList snapshot.
     */
    private val mListeners: MutableList<Listener> = CopyOnWriteArrayList()
    /**
     * Runs list reads, error fan-out and every future callback, so listener methods are always
     * called on pool threads and never on the caller's thread. Tasks here may overlap, unlike
     * tasks on mUpdateExecutor.
     */
    private val mService: ListeningExecutorService
    /**
     * Runs the update tasks one at a time, in submission order, on top of the shared cached pool.
     * For example, a connect followed by a disconnect for the same phone is written to the
     * database in that order, even though the pool has many threads.
     */
    private val mUpdateExecutor: Executor = MoreExecutors.newSequentialExecutor(ThreadPoolUtils.get().cachedThreadPool!!)
    private val mDeviceDao: DeviceDao?
    private var mCurProjectedDevice: Device? = null

    companion object {
        const val EXTRA_SERIAL_NUMBER = "serial_number"
        const val EXTRA_DEVICE_NAME = "name"
        const val EXTRA_ERROR_MESSAGE = "message"

        const val EVENT_GAL_CONNECT = 0
        const val EVENT_GAL_PROJECTION = 1
        const val EVENT_GAL_DISCONNECT = 9
        const val EVENT_GAL_LOADING = 15
        const val EVENT_DEVICE_USB_ATTACHED = 2
        const val EVENT_DEVICE_USB_DETACHED = 3
        const val EVENT_DEVICE_USB_SWITCH_AOA = 4

        const val EVENT_DEVICE_BLUETOOTH_RFCOMM_CONNECT = 5
        const val EVENT_DEVICE_BLUETOOTH_VERSION_OK = 6
        const val EVENT_DEVICE_BLUETOOTH_WIFI_OK = 7
        const val EVENT_DEVICE_BLUETOOTH_RFCOMM_DISCONNECT = 10

        const val EVENT_WPP_CONNECTED = 11
        const val EVENT_WPP_DISCONNECTED = 12

        const val EVENT_HANDSHAKE_NOT_READY = 13
        const val EVENT_HANDSHAKE_READY = 14

        private const val TAG = "DeviceManagement"

        @Volatile
        private var sInstance: DeviceManagement? = null

        @JvmStatic
        fun get(): DeviceManagement? {
            if (sInstance == null) {
                synchronized(DeviceManagement::class.java) {
                    if (sInstance == null) {
                        sInstance = DeviceManagement()
                    }
                }
            }
            return sInstance
        }
    }

    init {
        mService = MoreExecutors.listeningDecorator(ThreadPoolUtils.get().cachedThreadPool)
        mDeviceDao = AppDatabase.getInstance()!!.deviceDao()
    }

    var curProjectedDevice: Device?
        get() = mCurProjectedDevice
        set(device) {
            LogUtils.d(TAG, "setCurProjectedDevice: $device")
            mCurProjectedDevice = device
        }

    private fun notifyDeviceListChangeInternal() {
        // The DAO read runs on mService, and the callback is also delivered on mService, so this
        // never blocks the caller.
        Futures.addCallback(mService.submit(Callable { mDeviceDao!!.allDevices }), object : FutureCallback<List<Device?>> {
            override fun onSuccess(result: List<Device?>) {
                var isProjecting = false

                for (device in result) {
                    // A single row with projectionState 32 marks the whole list as projecting.
                    // This is the value both update methods write on EVENT_GAL_CONNECT.
                    if (device!!.projectionState == 32) {
                        isProjecting = true
                        break
                    }
                }

                var app = AndroidAutoApp.get()
                if (app != null) {
                    StatusBarUtil.showStatusBarIcon(app, isProjecting)
                }

                MediaSourceUtil.updateMediaSourceStatus(isProjecting)
                // Listeners get their own ArrayList copy of the query result.
                val devices = ArrayList(result)
                val listenersCopy = ArrayList(mListeners)
                LogUtils.i(TAG, "notifyDeviceListChangeInternal,isProjecting: $isProjecting, result$devices")

                for (listener in listenersCopy) {
                    listener.onDeviceListChanged(devices, isProjecting)
                }
            }

            override fun onFailure(t: Throwable) {
                LogUtils.e(TAG, "notifyDeviceListChangeInternal fail: " + t.message)
            }
        }, mService)
    }

    fun addListener(listener: Listener) {
        mListeners.add(listener)
    }

    /**
     * Queries the DAO synchronously on the caller's thread and keeps only rows whose wppState is
     * 11. An empty table gives an empty list.
     */
    fun getPairedAndroidAutoDeviceList(): ArrayList<Device?> {
        val devices = mDeviceDao!!.allDevices

        val result: ArrayList<Device?> = arrayListOf()
        for (device in devices) {
            if (device!!.wppState == 11) {
                result.add(device)
            }
        }
        return result
    }

    fun initDevice() {
        // Marks every row disconnected in the DAO on the pool, then refreshes listeners through
        // the singleton. On failure it only logs, and no list notification is sent.
        Futures.addCallback(mService.submit(Callable { mDeviceDao!!.updateAllDeviceDisconnected() }), object : FutureCallback<Int?> {
            override fun onSuccess(result: Int?) {
                LogUtils.i(TAG, "initDevice succ")
                get()!!.notifyDeviceListChange()
            }

            override fun onFailure(t: Throwable) {
                LogUtils.d(TAG, "initDevice fail: $t")
            }
        }, this.mService)
    }

    fun isCurProjectedDevice(btAddress: String): Boolean {
        // Returns false when no current device is set, when the argument is empty, or when the
        // current device is not in state 32. Otherwise the result depends on the addresses being
        // equal.
        val isProjecting =
            mCurProjectedDevice != null && !TextUtils.isEmpty(btAddress) && mCurProjectedDevice!!.projectionState == 32 && btAddress == mCurProjectedDevice!!.btAddress
        LogUtils.d(TAG, "isCurProjectedDevice=$isProjecting, btAddress=$btAddress, mCurProjectedDevice=$mCurProjectedDevice")
        return isProjecting
    }

    fun notifyDeviceListChange() {
        this.notifyDeviceListChangeInternal()
    }

    fun removeListener(listener: Listener) {
        mListeners.remove(listener)
    }

    @Synchronized
    fun updateBluetoothDevice(address: String?, event: Int, extras: Bundle?) {
        LogUtils.i(TAG, "updateBluetoothDevice -> address : $address , event : $event")
        // The lock only covers queuing the task. The lookup and the writes run later on the pool,
        // one call at a time, in the order the calls were made.
        Futures.addCallback(Futures.submit(Callable<Device?> {
            val device = mDeviceDao?.queryDeviceByBluetooth(address)
            // An unknown address completes the future with null, and onSuccess still runs, so
            // listeners get a refreshed list even when nothing was written.
            if (device == null) {
                LogUtils.i(TAG, "phoneDevice is null")
                return@Callable null
            }
            when (event) {
                EVENT_GAL_CONNECT -> {
                    device.projectionState = 32
                    device.stop_reason = 0
                    device.isAgreement = true
                    // The in-memory object is updated before the DAO writes. The DAO calls here
                    // pass the Bluetooth address and an empty serial, and updateUsbDevice passes
                    // the reverse.
                    mCurProjectedDevice = device
                    mDeviceDao?.updateProjectionState(device.btAddress, "", 32)
                    mDeviceDao?.updateStopReason(device.btAddress, "", 0)
                    mDeviceDao?.updateAgreement(device.btAddress, "", true)
                    LogUtils.w(TAG, "updateBluetoothDevice: EVENT_GAL_CONNECT: $device")
                }
                EVENT_GAL_DISCONNECT -> {
                    device.projectionState = 30
                    mDeviceDao?.updateProjectionState(device.btAddress, "", 30)
                    // Clears the current device whenever the looked-up row disconnects. It does
                    // not compare that row with the stored current device.
                    mCurProjectedDevice = null
                }
            }
            device
        }, mUpdateExecutor), object : FutureCallback<Device?> {
            override fun onSuccess(result: Device?) {
                LogUtils.d(TAG, "DeviceDao updateBluetoothDevice success: $result")
                // Reads the full list again instead of sending only the changed row, so the status
                // bar and media status reflect every row.
                this@DeviceManagement.notifyDeviceListChangeInternal()
            }

            override fun onFailure(t: Throwable) {
                LogUtils.e(TAG, "DeviceDao updateBluetoothDevice fail: " + t.message)
            }
        }, this.mService)
    }

    fun updateDeviceStopReason(reason: Int) {
        // Writes on the caller's thread and passes both the address and the serial of the current
        // device. It does nothing when no current device is set.
        if (mCurProjectedDevice != null) {
            AppDatabase.getInstance()!!.deviceDao()!!.updateStopReason(mCurProjectedDevice!!.btAddress, mCurProjectedDevice!!.usbSerialNum, reason)
            LogUtils.i(TAG, "updateDeviceStopReason, reason: $reason")
        }
    }

    fun updateError(code: Int, message: String) {
        // Maps the connection error code to the code reported to listeners
        val retCode: Int = when (code) {
            GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_ACCESS_POINT_NOT_ENABLED,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_GUIDE_USER_CHECK_PHONE,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_CONNECT_ERROR,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_CONNECT_ERROR_UNKNOWN,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_EMPTY_DEVICE_OR_INSTANCEID,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_START_PROJECTON_RETURN_ERROR,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_START_PROJECTON_UNKNOW_RESULT,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_START_PROJECTON_EXCEPTION,
            GeneralConst.ConnectErrorCode.CONNECT_CODE_GAL_TCP_DISCONNECTED -> 2

            GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_VERSION_RESPONSE_ERROR -> 3
            GeneralConst.ConnectErrorCode.CONNECT_CODE_PROJECTON_LOADING_CANCEL -> 1
            else -> 4
        }
        LogUtils.i(TAG, "updateError, code = $code, retCode = $retCode, message = $message")
        // The loading dialog is hidden on the calling thread before listeners are told on the
        // pool.
        DialogUtils.get().hideLoading()
        notifyError(retCode, message)
    }

    @Synchronized
    fun updateUsbDevice(serialNumber: String?, event: Int, extras: Bundle?) {
        // A null serial returns before any task is queued, so no refresh happens. An unknown
        // serial still queues a task and refreshes.
        if (serialNumber == null) {
            LogUtils.d(TAG, "serialNumber is null , ignoring...")
            return
        }
        LogUtils.d(TAG, "updateUsbDevice: $serialNumber , event : $event")
        Futures.addCallback(Futures.submit(Callable<Device?> {
            // mDeviceDao!! lets the later calls use mDeviceDao without ?. because it is a private
            // val smart-cast to non-null. If the DAO is null, the task fails and only onFailure
            // logs.
            val device = mDeviceDao!!.queryDeviceByUsb(serialNumber)
            if (device == null) {
                return@Callable null
            }
            when (event) {
                EVENT_GAL_CONNECT -> {
                    device.projectionState = 32
                    device.stop_reason = 0
                    device.isAgreement = true
                    mDeviceDao.updateProjectionState("", device.usbSerialNum, 32)
                    mDeviceDao.updateStopReason("", device.usbSerialNum, 0)
                    mDeviceDao.updateAgreement("", device.usbSerialNum, true)
                    mCurProjectedDevice = device
                }
                EVENT_GAL_DISCONNECT -> {
                    device.projectionState = 30
                    mDeviceDao.updateProjectionState("", device.usbSerialNum, 30)
                    mCurProjectedDevice = null
                }
            }
            device
        }, mUpdateExecutor), object : FutureCallback<Device?> {
            override fun onSuccess(result: Device?) {
                LogUtils.d(TAG, "DeviceDao updateUsbDevice succ")
                this@DeviceManagement.notifyDeviceListChangeInternal()
            }

            override fun onFailure(t: Throwable) {
                LogUtils.d(TAG, "DeviceDao updateUsbDevice fail: " + t.message)
            }
        }, this.mService)
    }

    private fun notifyError(code: Int, message: String) {
        Futures.addCallback(mService.submit(Callable {
            // Listener calls run inside the pool task, and "" is only the future's value so that
            // success can be logged. An exception from one listener skips the remaining listeners
            // and ends up in onFailure.
            ArrayList(mListeners).forEach { it.onError(code, message) }
            ""
        }), object : FutureCallback<String?> {
            override fun onSuccess(result: String?) {
                LogUtils.i(TAG, "notifyError succ, code = $code msg = $message")
            }

            override fun onFailure(t: Throwable) {
                LogUtils.d(TAG, "notifyError fail: $t")
            }
        }, mService)
    }

    /**
     * Both methods are called from pool threads. onDeviceListChanged receives a fresh list copy
     * together with the any-row-projecting flag.
     */
    interface Listener {
        fun onDeviceListChanged(devices: List<Device?>, isProjecting: Boolean)
        fun onError(code: Int, message: String?)
    }
}
