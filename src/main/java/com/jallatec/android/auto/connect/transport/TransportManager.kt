/*
 * Coordinates Android Auto projection links over wired USB and wireless, driving one shared
 * TransportFactory and handing each established transport to GalManager. A queue of TransportBean
 * objects tracks sessions, and its head is the current one. Beans are added when a wireless or USB
 * host open starts. They are removed on GAL disconnect, on a failed USB host open, or when a
 * wireless open or close finds that the head never reached GAL. connectAndroidAuto starts a worker
 * that polls the shared state until the queue is empty and the device is ready, then hands off to
 * the USB check or to WPP projection; a handler timeout can abort it. Retry and retry-timeout
 * timers live on one handler and are cancelled when a transport connects or the wireless transport
 * closes.
 */
package com.jallatec.android.auto.connect.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.sp.SPManager
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothHelper
import com.jallatec.android.auto.connect.bluetooth.BluetoothManager
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.hotspot.HotSpotManager
import com.jallatec.android.auto.connect.hotspot.WifiUtils
import com.jallatec.android.auto.connect.transport.net.AAServerSocketProvider
import com.jallatec.android.auto.connect.usb.UsbHostManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import com.google.android.projection.proto.WifiDiscoveryProtos
import com.google.android.projection.protocol.Transport
import com.google.android.projection.transport.TransportFactory
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * Singleton reached through get(). The private constructor registers it as a WPP callback, so
 * onWppSetChanged reaches connect workers that are in progress.
 */
class TransportManager private constructor() : TransportFactory.Callback, WPPManager.WppCallback {
    /**
     * Runs on the task handler's looper, so the timeout, retry and close work triggered by
     * messages runs on that one thread rather than on worker or transport threads.
     */
    private val mHandler: Handler?

    private var mTransportFactory: TransportFactory? = null
    /**
     * Created together with the factory and invalidated when the factory shuts down; it reports
     * the host IP it bound to through mAAServerSocketCall.
     */
    private var mServerSocketProvider: AAServerSocketProvider? = null
    /**
     * Handle of the latest wireless or USB host open. closeTransportForWireless interrupts and
     * clears it, and a new wireless open interrupts it first.
     */
    private var mTransportHandle: TransportFactory.FactoryHandle? = null
    /**
     * Set in onGalConnected to the head bean's deviceAddress, which for link type 1 beans is a USB
     * serial number rather than a Bluetooth address.
     */
    private var lastProjectedDeviceBtAddress: String? = ""
    /**
     * The head is the session in progress. connectAndStartProjection waits for the queue to be
     * empty before starting another, and most callbacks act only on the head.
     */
    private var linkedBlockingQueue: LinkedBlockingQueue<TransportBean> = LinkedBlockingQueue()
    /**
     * A key being present means a connect for that Bluetooth address is in progress. Its value is
     * whether the device is ready for WPP. Removing the key is the only way to make the wait loops
     * in connectAndStartProjection give up. The handler, onWppSetChanged and the worker all use it.
     */
    private val mConnectMap: MutableMap<String, Boolean> = ConcurrentHashMap()
    /**
     * Host IP last reported by the server socket provider; checkIpChanged compares it with the
     * current one.
     */
    private var mUsingHostIp: String = ""

    init {
        mHandler = Handler(HandlerUtil.taskHandler.looper) { msg: Message ->
            when (msg.what) {
                // Fires CONNECT_TIMEOUT_IN_MILLIS after connectAndroidAuto. Removing the key makes
                // the worker's next poll return with an error, and the worker cancels this message
                // when it finishes normally.
                MSG_CONNECT_TIME_OUT -> {
                    LogUtils.d(TAG, "MSG_CONNECT_TIME_OUT")
                    val address = msg.obj as String
                    DialogUtils.get().hideLoading()
                    mConnectMap.remove(address)
                }
                // Armed by sendMsgRetryTimeOut; if no transport connects within the delay, the
                // wireless attempt is torn down.
                MSG_RETRY_TIME_OUT -> {
                    LogUtils.d(TAG, "MSG_RETRY_TIME_OUT")
                    closeTransportForWireless()
                }
                // Armed 30 seconds after a wireless open. It retries only if the head bean still
                // has not reached GAL, so a session that connected in the meantime is left alone.
                MSG_RETRY -> {
                    val transportBean: TransportBean? = linkedBlockingQueue.peek()
                    if (transportBean != null && !transportBean.isGALConnected()) {
                        LogUtils.d(TAG, "retryRunnable execute")
                        WPPManager.get().retryProjectionAutomatic(transportBean.deviceAddress)
                    }
                }
            }
            // Returning true marks every message as handled.
            true
        }
        WPPManager.get().addWppCallback(this)
    }

    // Runs on a pool thread: waits until the device is ready, then starts projection.
    private fun connectAndStartProjection(btAddress: String, needRequest: Boolean) {
        // A null row skips both the stop-reason reset and the wired lookup, so the device follows
        // the wireless path.
        val aaDevice = AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(btAddress)
        LogUtils.d(TAG, "device  $aaDevice")

        var usbDevice: UsbDevice? = null

        if (aaDevice != null) {
            AppDatabase.getInstance()!!.deviceDao()!!.updateStopReason(btAddress, "", 2)
            if (!TextUtils.isEmpty(aaDevice.usbSerialNum)) {
                //wired related
                usbDevice = UsbHostManager.get().getUsbDevice(aaDevice.usbSerialNum)
                LogUtils.d(TAG, "usbDevice  $usbDevice")
                // replace writes only while the key still exists, so a timeout that already
                // removed it is not undone. For wired devices, readiness comes from the stored
                // wppState being 11 rather than from WPPManager.
                mConnectMap.replace(btAddress, aaDevice.wppState == 11)
            }
        }
        LogUtils.d(TAG, "connectAndroidAuto: check linkedBlockingQueue")
        // Waits for any earlier session to leave the queue. At 50 ms per poll, the 15 second
        // timeout allows about 300 polls before the key disappears and the worker gives up with
        // error 1006.
        while (!linkedBlockingQueue.isEmpty()) {
            if (!mConnectMap.containsKey(btAddress)) {
                LogUtils.d(TAG, "connectAndroidAuto: check linkedBlockingQueue not containsKey ")
                DeviceManagement.get()!!.updateError(1006, "linkedBlockingQueue not empty")
                return
            }
            Thread.sleep(WAIT_STEP_IN_MILLIS)
        }
        LogUtils.d(TAG, "connectAndroidAuto:  linkedBlockingQueue isEmpty")

        // An attached matching USB device takes priority over wireless. The timeout and connect
        // key are cleared first, so a later connectAndroidAuto for this address is not rejected
        // while the USB path runs.
        if (usbDevice != null) {
            // wired
            mHandler?.removeMessages(MSG_CONNECT_TIME_OUT)
            DialogUtils.get().hideLoading()
            mConnectMap.remove(btAddress)
            LogUtils.d(TAG, "connectAndroidAuto checkUsbDevice")
            UsbHostManager.get().checkUsbDevice(usbDevice, false)
            return
        }

        //wireless related
        val hotSpotManager = HotSpotManager.get()
        // The wireless path needs the access point on; it is started without waiting for it to
        // come up.
        if (!hotSpotManager.isWifiApEnabled()) {
            hotSpotManager.startWifiAccessPoint()
        }
        //bt
        val centralDevicesReady = mConnectMap[btAddress] ?: false
        // Reads the value put by connectAndroidAuto or updated since then; when it is already
        // true, the Bluetooth steps are skipped.
        if (centralDevicesReady) {
            LogUtils.d(TAG, "connectAndroidAuto: WPP is ready")
        } else {
            var remoteBtDevice: BluetoothDevice? = null
            // Bluetooth is switched on if needed and polled until BluetoothManager reports it
            // open, aborting if the timeout removes the key.
            if (!BluetoothHelper.get()!!.isOpen) {
                LogUtils.d(TAG, "connectAndroidAuto: open bluetooth")
                BluetoothHelper.get()!!.open()
                while (!BluetoothManager.get().isBtOpen) {
                    if (!mConnectMap.containsKey(btAddress)) {
                        LogUtils.d(TAG, "connectAndroidAuto: open bluetooth not containsKey ")
                        DeviceManagement.get()!!.updateError(1006, "Bt not ready")
                        return
                    }
                    Thread.sleep(WAIT_STEP_IN_MILLIS)
                }
                LogUtils.d(TAG, "connectAndroidAuto: open bluetooth success")
            }
            val bluetoothDeviceSet = BluetoothHelper.get()?.bondedDevices
            remoteBtDevice = BluetoothHelper.get()?.getRemoteDevice(btAddress)
            // The connection status is reset only for a device among the bonded devices. An
            // unbonded or unknown address falls straight through to the readiness wait.
            if (!bluetoothDeviceSet.isNullOrEmpty() && remoteBtDevice != null && bluetoothDeviceSet.contains(
                    remoteBtDevice
                )
            ) {
                if (BluetoothHelper.get()!!.isOpen) {
                    BluetoothManager.get().resetConnectionStatus(remoteBtDevice)
                }
            }
        }
        LogUtils.d(TAG, "connectAndroidAuto: try startProjection")
        // A removed key reads as false, so the loop body runs once more and the containsKey check
        // returns. Otherwise the loop waits for onWppSetChanged to flip the value to true.
        while (!(mConnectMap[btAddress] ?: false)) {
            if (!mConnectMap.containsKey(btAddress)) {
                LogUtils.d(TAG, "connectAndroidAuto: try startProjection not containsKey ")
                DeviceManagement.get()!!.updateError(1006, "connectAndroidAuto not ready")
                return
            }
            Thread.sleep(WAIT_STEP_IN_MILLIS)
        }
        LogUtils.d(TAG, "connectAndroidAuto startProjection execute")
        // Clearing the timeout and the key before starting projection lets a new
        // connectAndroidAuto for this address proceed.
        mHandler?.removeMessages(MSG_CONNECT_TIME_OUT)
        mConnectMap.remove(btAddress)
        WPPManager.get().checkAndStartProjection(
            btAddress,
            WifiDiscoveryProtos.StartRequestReason.USER_REQUEST,
            needRequest
        )
    }

    /**
     * Called on a pool thread after a delete. For example, if the device becomes unbonded on the
     * fifth check, about 500 ms pass before disconnectTcp. After 20 checks, about 2 seconds, it
     * returns without disconnecting.
     */
    private fun waitAndDisconnectTcp(btAddress: String) {
        // Poll until the device is no longer bonded, then drop its TCP link
        for (i in 0..19) {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Restores the interrupt flag that sleep cleared, so code further up this thread
                // can still see it.
                Thread.currentThread().interrupt()
                break
            }

            val remoteBtDevice: BluetoothDevice? = BluetoothHelper.get()!!.getRemoteDevice(btAddress)
            // While the device is still the projected one, or no remote device is returned, that
            // check is skipped but still counts toward the 20.
            if (DeviceManagement.get()!!.isCurProjectedDevice(btAddress) || remoteBtDevice == null) {
                continue
            }

            if (remoteBtDevice.bondState == BluetoothDevice.BOND_NONE) {
                WPPManager.get().disconnectTcp(btAddress)
                break
            }
        }
    }

    /**
     * Builds the factory only once. Later calls reuse it until shutdownTransportFactory sets it to
     * null, which lets a new factory bind to a changed host IP.
     */
    private fun initTransportFactory() {
        if (mTransportFactory == null) {
            val transportFactoryBuilder = TransportFactory
                .builder()
                .setContext(AndroidAutoApp.get())

            // Configure the server ports for listening for incoming AA connections.
            mServerSocketProvider = AAServerSocketProvider()
            mServerSocketProvider!!.setAAServerSocketCall(mAAServerSocketCall)
            transportFactoryBuilder.setServerSocketProvider(mServerSocketProvider)

            // Configure the socket read timeout
            val tcpSocketOptions = TransportFactory.TcpConnectionSocketOptions()
            // Read timeout of 5000 ms for TCP connections opened by the factory.
            tcpSocketOptions.readTimeoutInMillis = READ_TIMEOUT_IN_MILLIS
            transportFactoryBuilder.setTcpConnectionSocketOptions(tcpSocketOptions)
            mTransportFactory = transportFactoryBuilder.build()
        }
    }

    /**
     * Receives the host IP the server socket provider uses, so checkIpChanged can tell when the
     * Wi-Fi address has moved.
     */
    private val mAAServerSocketCall: AAServerSocketProvider.IAAServerSocketCall =
        object : AAServerSocketProvider.IAAServerSocketCall {
            override fun onUsingHostIp(hostIp: String) {
                mUsingHostIp = hostIp
            }

        }

    /**
     * Shuts the factory down when the current host IP differs from the one in use.
     * openTransportForWireless calls this before initTransportFactory, so the rebuilt factory
     * listens on the new address.
     */
    fun checkIpChanged() {
        val realHostIp: String = WifiUtils.getHostIp()

        LogUtils.i(false, TAG, "realHostIp: $realHostIp usingHostIp: $mUsingHostIp")

        if (!TextUtils.equals(realHostIp, mUsingHostIp)) {
            shutdownTransportFactory()
        }
    }

    /**
     * Interrupt errors are only logged, so the handle is still cleared and the timers still
     * cancelled. A head bean that reached GAL is kept, and its removal is left to
     * onGalDisconnected.
     */
    fun closeTransportForWireless() {
        if (mTransportHandle != null) {
            try {
                LogUtils.d(TAG, "closeTransportForWireless")
                mTransportHandle?.interrupt()
            } catch (e: Exception) {
                LogUtils.d(TAG, "interrupt error " + e.message)
            }
            mTransportHandle = null
        }
        if (mHandler != null && mHandler.hasMessages(MSG_RETRY)) {
            LogUtils.d(TAG, "stop MSG_RETRY")
            mHandler.removeMessages(MSG_RETRY)
        }
        if (mHandler != null && mHandler.hasMessages(MSG_RETRY_TIME_OUT)) {
            LogUtils.d(TAG, "stop MSG_RETRY_TIME_OUT")
            mHandler.removeMessages(MSG_RETRY_TIME_OUT)
        }
        val peek = linkedBlockingQueue.peek()
        if (peek != null && !peek.isGALConnected()) {
            linkedBlockingQueue.poll()
            LogUtils.d(TAG, "poll stopRetryRunnable: $peek")
        }
    }


    /**
     * Synchronized so that two callers cannot both pass the containsKey check and start two
     * workers for one address. Returns without action while the head session is processing GAL.
     */
    @Synchronized
    fun connectAndroidAuto(btAddress: String, needRequest: Boolean = true) {
        if (isGALProcessing()) {
            return
        }
        if (mConnectMap.containsKey(btAddress)) {
            LogUtils.i(TAG, "connectAndroidAuto: $btAddress is connecting")
            return
        }
        // The initial value is the current WPP readiness. The worker may change it for wired
        // devices, and onWppSetChanged refreshes it.
        mConnectMap[btAddress] = WPPManager.get().isDeviceWppReady(btAddress)

        LogUtils.i(TAG, "connectAndroidAuto mConnectMap put: ${mConnectMap.keys}")

        DialogUtils.get().showLoading()
        // Arms the abort timer before the worker starts, so a worker stuck in any wait loop ends
        // about one poll after the 15 second timer fires.
        mHandler!!.sendMessageDelayed(
            mHandler.obtainMessage(MSG_CONNECT_TIME_OUT, btAddress),
            CONNECT_TIMEOUT_IN_MILLIS.toLong()
        )
        ThreadPoolUtils.get().cachedThreadPool!!.execute {
            connectAndStartProjection(btAddress, needRequest)
        }
    }

    @SuppressLint("MissingPermission")
    fun deleteAndDisconnectAndroidAuto(btAddress: String) {
        LogUtils.d(TAG, "deleteDevice: $btAddress")
        val aaDevice = AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(btAddress)
        if (aaDevice != null) {
            AppDatabase.getInstance()!!.deviceDao()!!.deleteDevice(btAddress, "")
            DeviceManagement.get()!!.notifyDeviceListChange()
            val peek = linkedBlockingQueue.peek()
            if (peek != null && peek.isGALConnected()) {
                // Link type 2 beans carry a Bluetooth address. Other beans carry a USB serial
                // number, so the stored device's serial is compared instead.
                if (peek.linkType == 2) {
                    if (btAddress == peek.deviceAddress) {
                        GalManager.get().stopGal()
                    }
                } else {
                    if (aaDevice.usbSerialNum == peek.deviceAddress) {
                        GalManager.get().stopGal()
                    }
                }
            }
            // Clears the projected device whether or not it was the deleted one.
            if (DeviceManagement.get()?.curProjectedDevice != null) {
                DeviceManagement.get()?.curProjectedDevice = null
            }
        }
        ThreadPoolUtils.get().cachedThreadPool!!.execute {
            waitAndDisconnectTcp(btAddress)
        }
    }

    /**
     * Only a GAL-connected head can be stopped; otherwise the device list is just refreshed.
     */
    fun disconnectAndroidAuto(btAddress: String) {
        LogUtils.d(TAG, "disconnectAndroidAuto: $btAddress")
        val peek = linkedBlockingQueue.peek()
        if (peek != null) {
            LogUtils.i(TAG, "disconnectAndroidAuto -> TransportBean : $peek")
        }
        if (peek != null && peek.isGALConnected()) {
            // State 31 is set on the head before the address check, so it is set whether or not
            // stopGal is called.
            peek.projectionState = 31
            if (peek.linkType == 1) {
                // USB beans store a serial number, so the stored device is looked up to compare
                // its Bluetooth address.
                val device = AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByUsb(peek.deviceAddress)
                if (btAddress == device?.btAddress) {
                    GalManager.get().stopGal()
                }
            } else {
                if (btAddress == peek.deviceAddress) {
                    GalManager.get().stopGal()
                }
            }
        } else {
            DeviceManagement.get()!!.notifyDeviceListChange()
        }
    }

    fun getLastProjectedDeviceBtAddress(): String? = lastProjectedDeviceBtAddress

    fun getLinkedBlockingQueue(): LinkedBlockingQueue<TransportBean> = linkedBlockingQueue

    /**
     * Used by connectAndroidAuto to refuse new connects; an empty queue counts as not processing.
     */
    fun isGALProcessing(): Boolean {
        val peek = linkedBlockingQueue.peek()
        LogUtils.d(TAG, "isGALProcessing $peek")
        return peek != null && peek.isGALProcessing()
    }

    /**
     * Cancels both retry timers, since a transport is up. It then passes the transport to
     * GalManager on the connect handler's thread rather than on the factory's callback thread.
     */
    override fun onConnected(transport: Transport) {
        if (mHandler != null && mHandler.hasMessages(MSG_RETRY)) {
            LogUtils.d(TAG, "stop MSG_RETRY")
            mHandler.removeMessages(MSG_RETRY)
        }
        if (mHandler != null && mHandler.hasMessages(MSG_RETRY_TIME_OUT)) {
            LogUtils.d(TAG, "stop MSG_RETRY_TIME_OUT")
            mHandler.removeMessages(MSG_RETRY_TIME_OUT)
        }
        LogUtils.d(TAG, "transport onConnected ")
        HandlerUtil.connectHandler.post{
            GalManager.get().onTransportConnected(transport)
        }
    }

    /**
     * Reacts only when the head is a wireless session; USB sessions and an empty queue are
     * ignored.
     */
    override fun onDisconnected() {
        LogUtils.i(TAG, "TransportFactory onDisconnected ")
        val transportBean = linkedBlockingQueue.peek()
        if (transportBean == null || transportBean.linkType != 2) {
            return
        }
        // An accept thread that was interrupted by closeTransportForWireless or a new open reports
        // here too; that close is already done. The handle must not be interrupted from its own
        // thread, so the close runs on the handler.
        if (Thread.currentThread().isInterrupted) {
            return
        }
        mHandler?.post { closeTransportForWireless() }
        LogUtils.d(TAG, "poll onDisconnected: $transportBean")
    }

    /**
     * Marks the head with state 32 and records its address. Loading is hidden even when the queue
     * is empty.
     */
    fun onGalConnected() {
        val transportBean = linkedBlockingQueue.peek()
        if (transportBean != null) {
            LogUtils.i(TAG, "onGalConnected -> peek : $transportBean")
            transportBean.projectionState = 32
            val peekAddress = transportBean.deviceAddress
            lastProjectedDeviceBtAddress = peekAddress
            if (transportBean.linkType == 1) {
                // For USB, the stored last MD MAC is cleared; for wireless, it is set only when
                // the address is non-empty.
                SPManager.get().setLastMdMacAddress("")
                DeviceManagement.get()!!.updateUsbDevice(peekAddress, DeviceManagement.EVENT_GAL_CONNECT, null)
            } else {
                if (!TextUtils.isEmpty(peekAddress)) {
                    SPManager.get().setLastMdMacAddress(peekAddress)
                }
                DeviceManagement.get()!!.updateBluetoothDevice(peekAddress!!, DeviceManagement.EVENT_GAL_CONNECT, null)
            }
        }
        DialogUtils.get().hideLoading()
    }

    /**
     * Captures the projected device before clearing it, because the HFP disconnect below still
     * needs it.
     */
    fun onGalDisconnected() {
        val currentDevice = DeviceManagement.get()!!.curProjectedDevice
        if (DeviceManagement.get()?.curProjectedDevice != null) {
            DeviceManagement.get()?.curProjectedDevice = null
        }
        GalManager.get().setGalConnected(false)
        LogUtils.d(TAG, "transport onDisconnected ")

        // remove the finished transportBean from the queue
        val poll = linkedBlockingQueue.poll()
        if (poll != null) {
            LogUtils.d(TAG, "onGalDisconnected poll : $poll")
            if (poll.linkType == 1) {
                DeviceManagement.get()!!.updateUsbDevice(poll.deviceAddress, DeviceManagement.EVENT_GAL_DISCONNECT, null)
            } else {
                DeviceManagement.get()!!.updateBluetoothDevice(poll.deviceAddress, DeviceManagement.EVENT_GAL_DISCONNECT, null)
            }
        }
        //bt disconnect
        if (!AdapterManager.get().uiAdapter.isNormalModel()) {
            BluetoothManager.get().disConnectProjectedDeviceHfp(currentDevice)
        }
        // Runs after the poll, so besides cancelling timers and interrupting the handle, it also
        // drops the next queued bean if that bean has not reached GAL.
        closeTransportForWireless()
    }

    /**
     * replace updates only addresses still present, so an address removed by a timeout or a
     * finished worker is not re-added. A true value set here is what ends the worker's last wait
     * loop.
     */
    override fun onWppSetChanged() {
        for (btAddress in mConnectMap.keys) {
            mConnectMap.replace(btAddress, WPPManager.get().isDeviceWppReady(btAddress))
        }
    }

    fun openTransportForWireless(btAddress: String?) {
        try {
            // A bean is queued on every call, before the open, replacing a head that never reached
            // GAL. Any earlier handle is interrupted so only the new open stays live.
            val peek = linkedBlockingQueue.peek()
            if (peek != null && !peek.isGALConnected()) {
                linkedBlockingQueue.poll()
            }
            linkedBlockingQueue.offer(
                TransportBean(
                    btAddress,
                    33,
                    2
                )
            )
            LogUtils.d(TAG, "linkedBlockingQueue offer: $btAddress")
            if (mTransportHandle != null) {
                try {
                    LogUtils.d(TAG, "stopTransportForWireless")
                    mTransportHandle?.interrupt()
                } catch (e: java.lang.Exception) {
                    LogUtils.d(TAG, "interrupt error " + e.message)
                }
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "Failed to start TCP server on port 20001")
            return
        }

        try {
            // Must run before initTransportFactory: if the IP changed, the factory is shut down
            // here and rebuilt on the next line.
            checkIpChanged()
            initTransportFactory()
            LogUtils.d(TAG, "startTransportForWireless open")
            // Passes null where the USB paths pass an accessory or device.
            mTransportHandle = mTransportFactory!!.open(null, this)
            // Any pending retry is replaced, so only one 30 second retry timer runs, for the
            // newest open.
            mHandler!!.removeMessages(MSG_RETRY)
            LogUtils.d(TAG, "start retryRunnable")
            val message: Message = mHandler.obtainMessage(MSG_RETRY)
            mHandler.sendMessageDelayed(message, RETRY_TIMEOUT_IN_MILLIS.toLong())
        } catch (e: IOException) {
            LogUtils.e(TAG, "Failed to start TCP server on port 20001")
            return
        }
        LogUtils.i(TAG, "Starting in TCP server mode on port 20001")
    }

    /**
     * Restarts the 15 second retry timeout. If it fires before onConnected or
     * closeTransportForWireless removes it, the wireless transport is closed.
     */
    fun sendMsgRetryTimeOut() {
        mHandler?.apply {
            removeMessages(MSG_RETRY_TIME_OUT)
            this.sendMessageDelayed(obtainMessage(MSG_RETRY_TIME_OUT), CONNECT_TIMEOUT_IN_MILLIS.toLong())
        }
    }

    /**
     * Affects only the head bean; with an empty queue the flag is dropped.
     */
    fun setBtBondState(isBond: Boolean) {
        val transportBean: TransportBean? = linkedBlockingQueue.peek()
        if (transportBean != null) {
            LogUtils.d(TAG, "setBtBondState : $isBond")
            transportBean.isBond = isBond
        }
    }

    /**
     * Replaces the queue reference; beans in the old queue are not moved over.
     */
    fun setLinkedBlockingQueue(linkedBlockingQueue: LinkedBlockingQueue<TransportBean>) {
        this.linkedBlockingQueue = linkedBlockingQueue
    }

    /**
     * Also invalidates the server socket. Nulling the field makes the next initTransportFactory
     * build a new factory, and the call does nothing when no factory exists.
     */
    fun shutdownTransportFactory() {
        if (mTransportFactory != null) {
            mTransportFactory!!.shutdown()
            mServerSocketProvider?.invalidateSocket()
            mTransportFactory = null
            LogUtils.d(TAG, "shutdownTransportFactory...")
        }
    }

    /**
     * Unlike the USB host path, this neither queues a TransportBean nor stores the returned
     * handle, so closeTransportForWireless cannot interrupt it.
     */
    fun startTransportForUsbAccessory(accessory: UsbAccessory): Boolean {
        return try {
            initTransportFactory()
            mTransportFactory!!.open(accessory, this)
            true
        } catch (e: IOException) {
            LogUtils.e(TAG, "Failed to start connection with " + accessory + " error " + e.message)
            false
        }
    }

    fun startTransportForUsbHost(device: UsbDevice?): Boolean {
        return try {
            initTransportFactory()
            // The bean is queued before the open, so factory callbacks find it at the head.
            linkedBlockingQueue.offer(
                TransportBean(
                    device!!.serialNumber,
                    33,
                    1
                )
            )
            mTransportHandle = mTransportFactory!!.open(device, this)
            true
        } catch (e: IOException) {
            LogUtils.e(TAG, "Failed to start connection with " + device + " error " + e.message)
            // On failure the queue head is removed; that head is the bean just added only if the
            // queue was empty beforehand.
            val poll = linkedBlockingQueue.poll()
            if (poll != null) {
                LogUtils.d(TAG, "poll startTransportForUsbHost: $poll")
            }
            false
        }
    }

    fun onDestroy() {
    }

    object SingletonHolder {
        /**
         * Created on the first access through get().
         */
        val INSTANCE: TransportManager = TransportManager()
    }

    companion object {
        private const val TAG = "TransportManager"
        private const val MSG_CONNECT_TIME_OUT = 101
        private const val MSG_RETRY_TIME_OUT = 102
        private const val MSG_RETRY = 100
        /**
         * Delay for MSG_RETRY after a wireless open.
         */
        private const val RETRY_TIMEOUT_IN_MILLIS = 30000 // 30 seconds
        private const val READ_TIMEOUT_IN_MILLIS = 5000 // 5 seconds
        /**
         * Used both for the connect abort in connectAndroidAuto and for the retry timeout in
         * sendMsgRetryTimeOut.
         */
        private const val CONNECT_TIMEOUT_IN_MILLIS = 15000 // 15 seconds
        /**
         * Poll interval of the worker's wait loops.
         */
        private const val WAIT_STEP_IN_MILLIS = 50L


        @JvmStatic
        fun get() = SingletonHolder.INSTANCE
    }
}
