/*
 * ServiceUtil is one shared object that turns DeviceManagement device-list and error events into a
 * numeric connect status. It passes that status, device lists, voice state and errors on to the
 * bound AndroidAutoService and to three RemoteCallbackList listener sets. The status codes used
 * are 1 for disconnected, 3 for connected in the foreground and 4 for connected in the background.
 * Most notify methods first push state to mService directly, then, unless destroyed, post the
 * listener broadcast to the task handler. onCreate must run before events arrive, so that fresh
 * connect and device lists exist and this object is registered with DeviceManagement.
 * mRequestProjectionDevice is the device reported in every projection-state and error push.
 */
package com.jallatec.android.auto.service

import android.os.Handler
import android.os.RemoteCallbackList
import android.text.TextUtils
import android.util.Log
import androidauto.ConnectStateListener
import androidauto.DeviceStateListener
import androidauto.VrStateListener
import app.projection.ProviderManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.ProjectionDataFormatUtils
import com.jallatec.android.auto.common.bean.LinkDevice
import com.jallatec.android.auto.connect.device.DeviceManagement
import jallatec.projection.ProjectionDevice
import jallatec.projection.ProjectionSession.ProjectionSessionListener

class ServiceUtil private constructor() : DeviceManagement.Listener {
    private var mConnectStateListeners = RemoteCallbackList<ConnectStateListener>()
    private var mDeviceStateListeners = RemoteCallbackList<DeviceStateListener>()
    private val mVrStateListeners = RemoteCallbackList<VrStateListener>()
    private var mService: AndroidAutoService? = null

    /**
     * 前后台切换时同步连接状态 (1: 未连接, 3: 前台已连接, 4: 后台已连接)
     */
    @Volatile
    var isForeground = false
        /**
         * Swaps 3 and 4 when visibility changes and republishes the status. For example, with
         * status 4, setting true stores 3 and listeners receive 3. Going to the background while
         * at 1 re-sends 1 without changing it. Going to the foreground while at 1 sends nothing.
         */
        @Synchronized
        set(foreground) {
            field = foreground
            if (field && mConnectStatus == 4) {
                setConnectStatus(3)
                onConnectStatusUpdate(mConnectStatus)
            } else if (!field && mConnectStatus == 3) {
                setConnectStatus(4)
                onConnectStatusUpdate(mConnectStatus)
            } else if (!field && mConnectStatus == 1) {
                onConnectStatusUpdate(mConnectStatus)
            }
        }

    /**
     * onDestroy sets this and onCreate clears it. Broadcast methods check it before posting, but
     * the pushes to mService that come before the check still run; mService is null after
     * onDestroy.
     */
    private var isDestroyed = false

    /**
     * 连接状态值
     *
     */
    private var mConnectStatus = 1

    /**
     * 投屏请求设备
     */
    private var mRequestProjectionDevice: Device? = null

    /**
     * The instance is created when SingletonHolder is first loaded, which happens on the first
     * get() call.
     */
    companion object {
        private const val TAG = "ServiceUtil"

        @JvmStatic
        fun get(): ServiceUtil {
            return SingletonHolder.INSTANCE
        }
    }

    /**
     * 单例
     *
     */
    object SingletonHolder {
        val INSTANCE = ServiceUtil()
    }

    /**
     * Every listener broadcast is posted to this handler, so the methods below return before any
     * listener runs.
     */
    private fun getHandler(): Handler {
        return HandlerUtil.taskHandler
    }

    /**
     * DeviceManagement errors take the same path as connect failures.
     */
    override fun onError(code: Int, message: String?) {
        onConnectError(code)
    }

    /**
     * Derives the status from isProjecting: 3 or 4 by isForeground when projecting, otherwise 1.
     * onConnected or onDisconnected is broadcast on every call, but the status is only republished
     * when it changed. For example, last status 1, projecting, in the background gives status 4
     * and onConnectStatusUpdate(4). The devices are then copied into LinkDevice objects for two
     * separate listener callbacks.
     */
    override fun onDeviceListChanged(devices: List<Device?>, isProjecting: Boolean) {
        LogUtils.i(
            TAG,
            "onDeviceListChanged: devices: $devices , isProjecting: $isProjecting , connectStatus : ${getConnectStatus()}"
        )
        // Captured before the change so that only a real transition reaches the connect listeners.
        val lastStatus = getConnectStatus()
        if (isProjecting) {
            onConnected()
            if (isForeground) {
                setConnectStatus(3)
            } else {
                setConnectStatus(4)
            }
        } else {
            onDisconnected()
            setConnectStatus(1)
        }
        if (lastStatus != getConnectStatus()) {
            onConnectStatusUpdate(mConnectStatus)
        }
        val uiDeviceList: MutableList<LinkDevice> = ArrayList()
        val wppDeviceList: MutableList<LinkDevice> = ArrayList()
        devices.forEach { device ->
            val linkDevice = LinkDevice()
            // Entries must be non-null; a null entry throws NullPointerException here and stops
            // the whole update.
            linkDevice.name = device!!.name
            linkDevice.linkType = 2
            linkDevice.btAddress = device.btAddress
            linkDevice.usbSerialNum = device.usbSerialNum
            // isFirst is true exactly when the device has not agreed (isAgreement is false).
            linkDevice.isFirst = !device.isAgreement
            // Only projectionState 32 counts as connected for this entry, taking 3 or 4 from
            // isForeground like the overall status; any other value gives 1.
            when (device.projectionState) {
                32 -> {
                    linkDevice.connectStatus =
                        if (isForeground) 3 else 4
                }
                else -> {
                    linkDevice.connectStatus = 1
                }
            }
            // TextUtils.isEmpty treats null as empty, so devices without a Bluetooth address never
            // reach the UI list.
            if (!TextUtils.isEmpty(linkDevice.btAddress)) uiDeviceList.add(linkDevice)
            // This test does not look at the Bluetooth address, so one LinkDevice object can end
            // up in both lists.
            if (device.wppState == 11) wppDeviceList.add(linkDevice)
        }
        onDeviceListUpdate(uiDeviceList)
        LogUtils.i(TAG, "onDeviceListChanged: list: $uiDeviceList , isProjecting: $isProjecting")
        onDeviceListAvailable(wppDeviceList)
        LogUtils.i(
            TAG,
            "onDeviceListAvailable: availableList: $wppDeviceList , isProjecting: $isProjecting"
        )
    }

    /**
     * 获取当前连接状态
     *
     */
    fun getConnectStatus(): Int {
        return mConnectStatus
    }

    /**
     * 更新设备连接状态
     *
     */
    fun setConnectStatus(connectStatus: Int) {
        // Stores the status only; listeners hear about it only when the caller also calls
        // onConnectStatusUpdate.
        mConnectStatus = connectStatus
        // The UI adapter gets true only for 3; background-connected 4 reports false.
        AdapterManager.get().uiAdapter.syncConnectStatus(mConnectStatus == 3)
        // Other projection apps read this app's state from the provider: 1 is disconnected there.
        ProviderManager.Holder.instance.updateStatus(if (mConnectStatus == 1) 0 else 2)
    }

    /**
     * 是否处于连接状态
     *
     */
    fun isConnected(): Boolean {
        // Both foreground (3) and background (4) connections count as connected.
        val result =
            mConnectStatus == 3 || mConnectStatus == 4
        LogUtils.i(TAG, "mConnectStatus: $mConnectStatus , isConnected: $result")
        return result
    }

    /**
     * 创建服务
     */
    fun onCreate(service: AndroidAutoService) {
        // mVrStateListeners is not replaced here, so voice listeners stay in one list for the
        // singleton's whole life.
        mService = service
        isDestroyed = false
        // The lists killed by the last onDestroy take no registrations, so each service gets new ones.
        mConnectStateListeners = RemoteCallbackList()
        mDeviceStateListeners = RemoteCallbackList()
        // DeviceManagement.get() must be non-null here, or the !! throws.
        DeviceManagement.get()!!.addListener(this)
    }

    /**
     * 销毁服务
     */
    fun onDestroy() {
        // Set first, so calls arriving from here on skip their broadcasts. Runnables that are
        // already posted still run.
        isDestroyed = true
        if (mService != null) {
            mService = null
        }
        DeviceManagement.get()!!.removeListener(this)
        // kill() unregisters every callback, and a killed list refuses later register calls until
        // onCreate replaces it.
        mConnectStateListeners.kill()
        mDeviceStateListeners.kill()
        LogUtils.d(TAG, "AndroidAutoService::onDestroy")
    }

    /**
     * 请求投屏设备, 传入蓝牙地址时从数据库查询设备
     */
    fun requestProjectionDevice(bt: String?, device: Device? = null) {
        // A non-null bt wins and the device argument is ignored. A missing database or an
        // unmatched address stores null, replacing any earlier device.
        this.mRequestProjectionDevice =
            if (bt != null) AppDatabase.getInstance()?.deviceDao()?.queryDeviceByBluetooth(bt) else device
        Log.d(
            TAG,
            " requestProjectionDevice -> bt :" + bt + " ,  mRequestProjectionDevice : " + mRequestProjectionDevice
        )
    }

    /**
     * update connected device bt address or device name
     *
     * @param bt
     * @param deviceName
     */
    fun updateProjectionDevice(bt: String?, deviceName: String?) {
        // Edits the held Device in place, so later state pushes carry the new values. Null
        // arguments leave their fields as they are, and with no held device nothing changes. The
        // current status is still re-sent.
        mRequestProjectionDevice?.let {
            if (null != bt) {
                it.btAddress = bt
            }
        }
        mRequestProjectionDevice?.let {
            if (null != deviceName) {
                it.name = deviceName
            }
        }
        Log.d(
            TAG,
            " updateProjectionDevice -> bt :" + bt + " ,  deviceName : " + deviceName + " , mRequestProjectionDevice : " + mRequestProjectionDevice
        )
        updateProjectionState(mConnectStatus)
    }

    /**
     * 同步投屏状态到服务
     */
    fun updateProjectionState(connectStatus: Int, device: Device? = mRequestProjectionDevice) {
        LogUtils.i(TAG, "updateProjectionState -> connectStatus = $connectStatus , device = $device")
        // The default device is read at call time. If formatting yields null or no service is
        // bound, nothing is sent. The last argument is 0 here, while the error path sends -1 with
        // a formatted result.
        var projectionDevice: ProjectionDevice? =
            ProjectionDataFormatUtils.formatProjectionDevice(device)
        projectionDevice?.let {
            mService?.updateProjectionState(
                it, ProjectionDataFormatUtils.formatProjectionState(connectStatus), 0
            )
        }
    }

    /**
     * 注册状态回调监听
     *
     */
    fun registerConnectStateListener(listener: ConnectStateListener) {
        LogUtils.d(TAG, "AndroidAutoService::registerConnectStateListener")
        // Connect listeners receive onConnected, onDisconnected and onConnectStatusChanged with
        // status codes 1, 3 or 4.
        mConnectStateListeners.register(listener)
    }

    /**
     * 反注册状态回调监听
     *
     */
    fun unregisterConnectStateListener(listener: ConnectStateListener) {
        LogUtils.d(TAG, "AndroidAutoService::unregisterConnectStateListener")
        mConnectStateListeners.unregister(listener)
    }

    /**
     * 注册设备被控回调监听
     *
     */
    fun registerDeviceStateListener(listener: DeviceStateListener) {
        LogUtils.d(TAG, "AndroidAutoService::registerDeviceStateListener")
        // Device listeners receive device lists, connect and disconnect events, incoming devices,
        // and error codes through their own onConnectStatusChanged.
        mDeviceStateListeners.register(listener)
    }

    /**
     * 反注册设备被控回调监听
     *
     */
    fun unregisterDeviceStateListener(listener: DeviceStateListener) {
        LogUtils.d(TAG, "AndroidAutoService::unregisterDeviceStateListener")
        mDeviceStateListeners.unregister(listener)
    }

    /**
     * 注册语音状态回调监听
     *
     */
    fun registerVrStateListener(listener: VrStateListener) {
        LogUtils.d(TAG, "AndroidAutoService::registerVrStateListener")
        // Voice listeners receive only onNativeVrChanged from onVrWorking.
        mVrStateListeners.register(listener)
    }

    /**
     * 反注册语音状态回调监听
     *
     */
    fun unregisterVrStateListener(listener: VrStateListener) {
        LogUtils.d(TAG, "AndroidAutoService::unregisterVrStateListener")
        mVrStateListeners.unregister(listener)
    }

    /**
     * Like the other notify methods, it pushes to the service first, then posts the broadcast.
     * Each beginBroadcast is paired with finishBroadcast, and the per-listener try/catch keeps one
     * failing listener from stopping the rest.
     */
    fun onVrWorking(working: Boolean) {
        mService?.updateVrState(ProjectionDataFormatUtils.formatProjectionVrState(working))
        if (isDestroyed) return
        getHandler().post {
            val beginBroadcast = mVrStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::VrStateListener::onVrWorking : $working , listeners: $beginBroadcast")
            for (i in 0 until beginBroadcast) {
                try {
                    mVrStateListeners.getBroadcastItem(i).onNativeVrChanged(working)
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mVrStateListeners.finishBroadcast()
        }
    }

    /**
     * 设备列表有数据变化时调用
     *
     */
    fun onDeviceListUpdate(list: List<LinkDevice>) {
        // Sent to the service before the destroyed check.
        mService?.updateAvailableDeviceList(
            ProjectionDataFormatUtils.formatProjectionDeviceList(
                list
            )
        )
        if (isDestroyed) return
        getHandler().post {
            // A local copy keeps beginBroadcast and finishBroadcast on the same list even if
            // onCreate replaces the field before this runnable runs.
            val mDeviceStateListeners = this.mDeviceStateListeners
            val beginBroadcast = mDeviceStateListeners.beginBroadcast()
            LogUtils.d(
                TAG,
                "AndroidAutoService::DeviceStateListener::onDeviceListUpdate devices: ${list.size} , listeners: $beginBroadcast"
            )
            for (i in 0 until beginBroadcast) {
                try {
                    mDeviceStateListeners.getBroadcastItem(i).onDevicesListed(list)
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mDeviceStateListeners.finishBroadcast()
        }
    }

    /**
     * 设备连接状态变化时调用
     *
     */
    private fun onConnectStatusUpdate(connectStatus: Int) {
        // The status is passed in and captured by the runnable, so listeners get the value from
        // this call even if mConnectStatus changes before the post runs.
        var projectionDevice: ProjectionDevice? =
            ProjectionDataFormatUtils.formatProjectionDevice(mRequestProjectionDevice)
        projectionDevice?.let {
            mService?.updateProjectionState(
                it, ProjectionDataFormatUtils.formatProjectionState(connectStatus), 0
            )
        }
        if (isDestroyed) {
            LogUtils.i(TAG, "onConnectStatusUpdate,isDestroyed: $isDestroyed")
            return
        }
        getHandler().post {
            val mConnectStateListeners = this.mConnectStateListeners
            val beginBroadcast = mConnectStateListeners.beginBroadcast()
            LogUtils.d(
                TAG,
                "AndroidAutoService::ConnectStateListener::onConnectStatusUpdate listeners: $beginBroadcast status :$connectStatus"
            )
            for (i in 0 until beginBroadcast) {
                try {
                    mConnectStateListeners.getBroadcastItem(i).onConnectStatusChanged(connectStatus)
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mConnectStateListeners.finishBroadcast()
        }
    }

    /**
     * 设备连接连接失败时调用
     *
     */
    private fun onConnectError(errorCode: Int) {
        // Pushes state -1 with the formatted error code for the requested device; the broadcast,
        // if any, then runs on the task handler.
        Log.d(TAG, "onConnectError -> $errorCode ")
        var projectionDevice: ProjectionDevice? =
            ProjectionDataFormatUtils.formatProjectionDevice(mRequestProjectionDevice)
        projectionDevice?.let {
            mService?.updateProjectionState(
                it, -1,
                ProjectionDataFormatUtils.formatProjectionResult(errorCode)
            )
        }
        if (isDestroyed) return
        getHandler().post {
            // Any loading dialog is hidden on the handler before listeners are told.
            DialogUtils.get().hideLoading()
            val mDeviceStateListeners = this.mDeviceStateListeners
            val beginBroadcast = mDeviceStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::DeviceStateListener::onConnectError listeners: $beginBroadcast")
            for (i in 0 until beginBroadcast) {
                try {
                    // The raw error code goes to device listeners only; connect listeners are not
                    // told of errors.
                    mDeviceStateListeners.getBroadcastItem(i).onConnectStatusChanged(errorCode)
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mDeviceStateListeners.finishBroadcast()
        }
    }

    /**
     * 设备启动成功后调用
     *
     */
    fun onConnected() {
        // A single runnable notifies connect listeners first, then device listeners, and each list
        // gets its own begin/finish pair.
        if (isDestroyed) return
        getHandler().post {
            val mConnectStateListeners = this.mConnectStateListeners
            val mDeviceStateListeners = this.mDeviceStateListeners
            val beginBroadcast = mConnectStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::ConnectStateListener::onConnected listeners: $beginBroadcast")
            for (i in 0 until beginBroadcast) {
                try {
                    mConnectStateListeners.getBroadcastItem(i).onConnected()
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mConnectStateListeners.finishBroadcast()
            val deviceBeginBroadcast = mDeviceStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::IDeviceStateListener::onConnected listeners: $beginBroadcast")
            for (i in 0 until deviceBeginBroadcast) {
                try {
                    mDeviceStateListeners.getBroadcastItem(i).onConnected()
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mDeviceStateListeners.finishBroadcast()
        }
    }

    /**
     * 设备停止后调用
     *
     */
    fun onDisconnected() {
        // Same order as onConnected: connect listeners first, then device listeners.
        if (isDestroyed) return
        getHandler().post {
            val mConnectStateListeners = this.mConnectStateListeners
            val mDeviceStateListeners = this.mDeviceStateListeners
            val beginBroadcast = mConnectStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::ConnectStateListener::onDisconnected listeners: $beginBroadcast")
            for (i in 0 until beginBroadcast) {
                try {
                    mConnectStateListeners.getBroadcastItem(i).onDisconnected()
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mConnectStateListeners.finishBroadcast()
            val deviceBeginBroadcast = mDeviceStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::IDeviceStateListener::onConnected listeners: $beginBroadcast")
            for (i in 0 until deviceBeginBroadcast) {
                try {
                    mDeviceStateListeners.getBroadcastItem(i).onDisconnected()
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mDeviceStateListeners.finishBroadcast()
        }
    }

    /**
     * 设备列表有数据变化时调用
     *
     */
    fun onDeviceListAvailable(list: List<LinkDevice>) {
        // Unlike onDeviceListUpdate, nothing is pushed to the service; only device listeners get
        // this list.
        if (isDestroyed) return
        getHandler().post {
            val mDeviceStateListeners = this.mDeviceStateListeners
            val beginBroadcast = mDeviceStateListeners.beginBroadcast()
            LogUtils.d(
                TAG,
                "AndroidAutoService::DeviceStateListener::onDeviceListAvailable devices: ${list.size} , listeners: $beginBroadcast"
            )
            for (i in 0 until beginBroadcast) {
                try {
                    mDeviceStateListeners.getBroadcastItem(i).onDevicesSynced(list)
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mDeviceStateListeners.finishBroadcast()
        }
    }

    /**
     * 请求开始投屏
     *
     */
    fun requestStartProjection(
        device: Device?,
        callback: ProjectionSessionListener
    ) {
        // There is no destroyed check. A null formatted device or an unbound service drops the
        // request, and the callback is then never called.
        var projectionDevice: ProjectionDevice? =
            ProjectionDataFormatUtils.formatProjectionDevice(device)
        projectionDevice?.let { mService?.requestStartProjection(it, callback) }
    }

    /**
     * The device may be null and is passed to listeners as it is.
     */
    fun inComingConnection(device: LinkDevice?) {
        if (isDestroyed) return
        getHandler().post {
            val mDeviceStateListeners = this.mDeviceStateListeners
            val beginBroadcast = mDeviceStateListeners.beginBroadcast()
            LogUtils.d(TAG, "AndroidAutoService::DeviceStateListener::inComingConnection listeners: $beginBroadcast")
            for (i in 0 until beginBroadcast) {
                try {
                    mDeviceStateListeners.getBroadcastItem(i).onDeviceUpdated(device)
                } catch (e: Exception) {
                    LogUtils.w(TAG, e.toString())
                }
            }
            mDeviceStateListeners.finishBroadcast()
        }
    }
}
