/*
 * Runs the wireless projection handshake and starts projection with a phone that has finished it.
 * RFCOMM sockets from the Bluetooth explorer and TCP sockets from the access point listener are
 * both handed to one shared protocol object. That object calls back into this class, which records
 * ready phones in the database and in mReadyClients (keyed by Bluetooth address), notifies
 * listeners and DeviceManagement, and clears them again when a phone is lost.
 * checkAndStartProjection only succeeds for a ready phone: it opens the wireless transport, asks
 * the phone to start, and reports errors and closes the transport if the start fails. modeChange
 * opens or closes both listeners.
 */
package com.jallatec.android.auto.connect.wireless

import android.net.wifi.SoftApConfiguration
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.GeneralConst
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.repository.sp.SPManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothHelper
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.hotspot.HotSpotManager
import com.jallatec.android.auto.connect.hotspot.WifiUtils
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.service.ServiceUtil
import com.google.android.projection.proto.Common
import com.google.android.projection.proto.WifiDiscoveryProtos
import com.google.android.projection.proto.WifiProjectionProtocol.ProjectionStartResult
import com.google.android.projection.proto.WifiProjectionProtocol.TransportType
import com.google.android.projection.protocol.WirelessProjectionProtocol
import jallatec.projection.ProjectionSession
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Wireless projection controller: runs the Wi-Fi projection handshake with phones that connect over
 * Bluetooth RFCOMM or over TCP on the access point, keeps which phones are ready, and starts
 * projection with one of them.
 */
class WPPManager private constructor() {

    /**
     * Listeners get no arguments and query isDeviceWppReady for the current state after each
     * change.
     */
    interface WppCallback {
        fun onWppSetChanged()
    }

    /**
     * notifyWppSetChanged iterates this list on protocol callback threads, while addWppCallback
     * may add to it at the same time.
     */
    private val mCallbacks: MutableList<WppCallback> = CopyOnWriteArrayList()

    /**
     * Phones that finished the handshake, by Bluetooth address.
     */
    private val mReadyClients: MutableMap<String, WirelessProjectionProtocol.ClientInfo> = ConcurrentHashMap()
    /**
     * TCP sockets keyed by the "ip:port" client id built in the accept loop. They are closed when
     * the client is lost, in disconnectTcp, or when modeChange leaves normal mode; RFCOMM clients
     * never get an entry.
     */
    private val mTcpClients: MutableMap<String, Socket> = ConcurrentHashMap()
    private var mWpp: WirelessProjectionProtocol? = null
    /**
     * This is the access point address that the current mWpp was built with, and getWpp compares
     * it on each call.
     */
    private var mWppHostIp: String? = null
    private var mWppServerSocket: ServerSocket? = null
    /**
     * This is the address the TCP listener was bound with, where "" means all interfaces, and
     * startWppTcpExplorer compares it to decide on a rebind.
     */
    private var mWppServerHostIp: String? = null
    private var mBluetoothExplorer: BluetoothExplorer? = null

    private val wifiProjectionProtocolCallback = object : WirelessProjectionProtocol.WifiProjectionProtocolCallback {
        override fun onReadyForProjection(clientInfo: WirelessProjectionProtocol.ClientInfo) {
            // A phone whose Bluetooth address cannot be resolved is reported and dropped, so it
            // never enters mReadyClients.
            val btAddress = btAddressOf(clientInfo)
            LogUtils.i(TAG, "onReadyForProjection: ${clientInfo.mobileDeviceId} btAddress = $btAddress")
            if (btAddress == null) {
                DeviceManagement.get()!!.updateError(1006, "unknown device ${clientInfo.mobileDeviceId}")
                getWpp().clientDisconnected(clientIdOf(clientInfo))
                return
            }
            // A Device row is created on the first handshake, and its name may stay null if
            // Bluetooth does not know the device.
            val deviceDao = AppDatabase.getInstance()!!.deviceDao()!!
            if (deviceDao.queryDeviceByBluetooth(btAddress) == null) {
                deviceDao.insert(Device().apply {
                    this.btAddress = btAddress
                    name = BluetoothHelper.get()!!.getRemoteDevice(btAddress)?.name
                })
            }
            // Storing mobileDeviceId here is what lets a later TCP handshake from the same phone
            // be matched back to this Bluetooth address in btAddressOf.
            deviceDao.updateInstanceId(btAddress, "", clientInfo.mobileDeviceId)
            deviceDao.updateWppState(btAddress, 11)
            deviceDao.updateWirelessConnected(btAddress, true)
            // The phone is marked ready before listeners are notified, so a listener that calls
            // isDeviceWppReady already sees true.
            mReadyClients[btAddress] = clientInfo
            notifyWppSetChanged(btAddress, DeviceManagement.EVENT_WPP_CONNECTED)
        }

        override fun onWifiConnectStatus(
            clientInfo: WirelessProjectionProtocol.ClientInfo,
            wifiConnectionStatus: WifiDiscoveryProtos.MessageStatus,
            errorMessage: String?
        ) {
            LogUtils.i(TAG, "onWifiConnectStatus: $wifiConnectionStatus $errorMessage")
            // Success returns early without any error. For example, STATUS_WIFI_DISABLED maps to
            // CONNECT_CODE_WIFI_CONNECT_ERROR, and any status not listed maps to
            // CONNECT_CODE_WIFI_CONNECT_ERROR_UNKNOWN.
            val code = when (wifiConnectionStatus) {
                WifiDiscoveryProtos.MessageStatus.STATUS_SUCCESS -> return
                WifiDiscoveryProtos.MessageStatus.STATUS_INSTRUCT_USER_TO_CHECK_THE_PHONE -> GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_GUIDE_USER_CHECK_PHONE
                WifiDiscoveryProtos.MessageStatus.STATUS_WIFI_INACCESSIBLE_CHANNEL,
                WifiDiscoveryProtos.MessageStatus.STATUS_WIFI_INCORRECT_CREDENTIALS,
                WifiDiscoveryProtos.MessageStatus.STATUS_WIFI_DISABLED,
                WifiDiscoveryProtos.MessageStatus.STATUS_WIFI_NOT_YET_STARTED,
                WifiDiscoveryProtos.MessageStatus.STATUS_PHONE_WIFI_DISABLED,
                WifiDiscoveryProtos.MessageStatus.STATUS_WIFI_NETWORK_UNAVAILABLE -> GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_CONNECT_ERROR
                else -> GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_CONNECT_ERROR_UNKNOWN
            }
            DeviceManagement.get()!!.updateError(code, "wifi connect status $wifiConnectionStatus")
            // This closes the wireless transport that startProjection opened for this phone.
            TransportManager.get().closeTransportForWireless()
        }

        override fun canStartProjection(clientInfo: WirelessProjectionProtocol.ClientInfo): WifiDiscoveryProtos.MessageStatus {
            // The bean of this phone is queued before the start, so only another phone's session
            // counts as busy.
            val peek = TransportManager.get().getLinkedBlockingQueue().peek()
            // An empty queue, or a queued session that is not processing GAL, gives
            // STATUS_SUCCESS.
            return if (peek != null && peek.isGALProcessing() && peek.deviceAddress != btAddressOf(clientInfo)) {
                WifiDiscoveryProtos.MessageStatus.STATUS_PROJECTION_ALREADY_STARTED
            } else {
                WifiDiscoveryProtos.MessageStatus.STATUS_SUCCESS
            }
        }

        override fun onWifiVersionResponseFailure(
            clientInfo: WirelessProjectionProtocol.ClientInfo,
            messageStatus: WifiDiscoveryProtos.MessageStatus
        ) {
            DeviceManagement.get()!!.updateError(GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_VERSION_RESPONSE_ERROR, "wifi version response $messageStatus")
        }

        override fun onClientLost(clientInfo: WirelessProjectionProtocol.ClientInfo) {
            // The socket is closed before the address lookup, so a TCP client that was never
            // matched to a Bluetooth address still has its socket closed.
            mTcpClients.remove(clientIdOf(clientInfo))?.close()
            val btAddress = btAddressOf(clientInfo) ?: return
            LogUtils.i(TAG, "onClientLost: $btAddress")
            val deviceDao = AppDatabase.getInstance()!!.deviceDao()!!
            // This undoes the database flags and the ready entry set in onReadyForProjection.
            deviceDao.updateWppState(btAddress, 10)
            deviceDao.updateWirelessConnected(btAddress, false)
            mReadyClients.remove(btAddress)
            notifyWppSetChanged(btAddress, DeviceManagement.EVENT_WPP_DISCONNECTED)
        }
    }

    private val loggingCallback =
        WirelessProjectionProtocol.WifiProjectionProtocolLoggingCallback { clientId, messageDirection, messageType, message ->
            LogUtils.d(false, TAG, "$clientId $messageDirection $messageType $message")
        }

    /**
     * Listeners run first, and then DeviceManagement gets the connect or disconnect event for the
     * address.
     */
    private fun notifyWppSetChanged(btAddress: String, event: Int) {
        for (callback in mCallbacks) {
            callback.onWppSetChanged()
        }
        DeviceManagement.get()!!.updateBluetoothDevice(btAddress, event, null)
    }

    /**
     * The ephemeral id recorded for the client's current transport is used, falling back to
     * mobileDeviceId when the map has no entry for that transport.
     */
    private fun clientIdOf(clientInfo: WirelessProjectionProtocol.ClientInfo): String =
        clientInfo.transportToEphemeralId[clientInfo.transportType] ?: clientInfo.mobileDeviceId

    /**
     * Over RFCOMM the client id is the phone's Bluetooth address. Over TCP the phone is found by the
     * id it gave in an earlier handshake.
     */
    private fun btAddressOf(clientInfo: WirelessProjectionProtocol.ClientInfo): String? {
        if (clientInfo.transportType == TransportType.TRANSPORT_TYPE_RFCOMM) {
            return clientIdOf(clientInfo)
        }
        // Over TCP this returns null until an earlier handshake has stored this mobileDeviceId. A
        // first-time TCP phone is then rejected in onReadyForProjection.
        return AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByMobileDeviceId(clientInfo.mobileDeviceId)?.btAddress
    }

    private fun headUnitInfo(): Common.HeadUnitInfo {
        val adapter = AdapterManager.get().uiAdapter
        // The values come from the UI adapter, with the model year turned into a string.
        return Common.HeadUnitInfo.newBuilder()
            .setMake(adapter.make)
            .setModel(adapter.model)
            .setYear("${adapter.modelYear}")
            .setHeadUnitModel(adapter.huModel)
            .setHeadUnitSoftwareVersion(adapter.headUnitSoftwareVersion)
            .build()
    }

    /**
     * It is synchronized because the accept thread, the Bluetooth explorer callback and public
     * callers can all reach it, and only one protocol object may be built at a time.
     */
    @Synchronized
    private fun getWpp(): WirelessProjectionProtocol {
        val hostIp = WifiUtils.getHostIp()
        // The handshake tells phones where the TCP listener is, so a new access point address
        // needs a new protocol object.
        if (mWpp == null || hostIp != mWppHostIp) {
            mWppHostIp = hostIp
            mWpp = WirelessProjectionProtocol(
                wifiProjectionProtocolCallback,
                HotSpotManager.get().provider,
                WifiDiscoveryProtos.WifiChannelType.CHANNELS_5GHZ_ONLY,
                HotSpotManager.get().getAvailableWifiChannels(SoftApConfiguration.BAND_5GHZ),
                headUnitInfo(),
                InetSocketAddress(if (hostIp.isEmpty()) "0.0.0.0" else hostIp, WPP_TCP_PORT),
                false,
                loggingCallback
            )
        }
        return mWpp!!
    }

    fun addWppCallback(callback: WppCallback) {
        mCallbacks.add(callback)
    }

    /**
     * This is true only between onReadyForProjection and onClientLost or disconnectTcp for that
     * address.
     */
    fun isDeviceWppReady(btAddress: String): Boolean = mReadyClients.containsKey(btAddress)

    fun startBluetoothExplorer() {
        // The explorer is created once, and each accepted RFCOMM socket goes to the protocol with
        // the remote device's Bluetooth address as its client id.
        if (mBluetoothExplorer == null) {
            mBluetoothExplorer = BluetoothExplorer(AndroidAutoApp.get()) { socket ->
                getWpp().onNewConnection(
                    socket.remoteDevice.address,
                    TransportType.TRANSPORT_TYPE_RFCOMM,
                    socket.inputStream,
                    socket.outputStream
                )
            }
        }
        // The RFCOMM server is started again on every call, including when the explorer already
        // exists.
        mBluetoothExplorer!!.startRfcommServer()
    }

    fun stopBluetoothExplorer() {
        // After teardown the reference is cleared so the next startBluetoothExplorer builds a new
        // explorer.
        mBluetoothExplorer?.teardown()
        mBluetoothExplorer = null
    }

    /**
     * Listens for the handshake over TCP on the access point. A listener on an old address is
     * replaced.
     */
    @Synchronized
    fun startWppTcpExplorer() {
        val hostIp = WifiUtils.getHostIp()
        if (mWppServerSocket != null && hostIp == mWppServerHostIp) {
            return
        }
        stopWppTcpExplorer()
        val serverSocket = try {
            // An empty address binds all interfaces. Otherwise the listener binds only the access
            // point address, with a backlog of 50.
            if (hostIp.isEmpty()) ServerSocket(WPP_TCP_PORT)
            else ServerSocket(WPP_TCP_PORT, 50, InetAddress.getByName(hostIp))
        } catch (e: IOException) {
            LogUtils.e(TAG, "startWppTcpExplorer: " + e.message)
            return
        }
        LogUtils.i(TAG, "startWppTcpExplorer on $hostIp:$WPP_TCP_PORT")
        mWppServerSocket = serverSocket
        mWppServerHostIp = hostIp
        // The protocol object is built for the address just bound before the first connection is
        // accepted.
        getWpp()
        ThreadPoolUtils.get().cachedThreadPool!!.execute {
            // The loop uses the local serverSocket, so closing it in stopWppTcpExplorer makes
            // accept throw. That exception is logged, isClosed becomes true and the thread ends,
            // even if a newer listener has already replaced this one.
            while (!serverSocket.isClosed) {
                try {
                    val socket = serverSocket.accept()
                    val clientId = socket.inetAddress.hostAddress + ":" + socket.port
                    mTcpClients[clientId] = socket
                    getWpp().onNewConnection(clientId, TransportType.TRANSPORT_TYPE_TCP, socket.inputStream, socket.outputStream)
                } catch (e: IOException) {
                    LogUtils.d(TAG, "wpp tcp accept: " + e.message)
                }
            }
        }
    }

    @Synchronized
    fun stopWppTcpExplorer() {
        try {
            mWppServerSocket?.close()
        } catch (e: IOException) {
            LogUtils.e(TAG, "stopWppTcpExplorer: " + e.message)
        }
        // The field is cleared even when close fails, so the next start always binds again.
        mWppServerSocket = null
    }

    fun checkAndStartProjection(
        btAddress: String,
        reason: WifiDiscoveryProtos.StartRequestReason,
        needRequest: Boolean
    ) {
        LogUtils.i(TAG, "checkAndStartProjection: $btAddress $reason needRequest = $needRequest")
        // Without a request, the session request is skipped and the phone is asked to start at
        // once.
        if (!needRequest) {
            startProjection(btAddress, reason)
            return
        }
        val device = AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(btAddress)
        // The request answers later through the listener. Only onSuccess selects the device and
        // goes on to start projection, while failure and suspend are only logged.
        ServiceUtil.get().requestStartProjection(device, object : ProjectionSession.ProjectionSessionListener {
            override fun onSuccess() {
                LogUtils.d(TAG, "requestStartProjection -> onSuccess")
                ServiceUtil.get().requestProjectionDevice(btAddress)
                startProjection(btAddress, reason)
            }

            override fun onFailed(reason: Int) {
                LogUtils.d(TAG, "requestStartProjection -> onFailed $reason")
            }

            override fun onSuspend() {
                LogUtils.d(TAG, "requestStartProjection -> onSuspend")
            }
        })
    }

    private fun startProjection(btAddress: String, reason: WifiDiscoveryProtos.StartRequestReason) {
        val clientInfo = mReadyClients[btAddress]
        // A phone that has not finished the handshake is refused before any transport is opened.
        if (clientInfo == null) {
            DeviceManagement.get()!!.updateError(1006, "device not ready")
            return
        }
        if (!HotSpotManager.get().isWifiApEnabled()) {
            DeviceManagement.get()!!.updateError(GeneralConst.ConnectErrorCode.CONNECT_CODE_WIFI_ACCESS_POINT_NOT_ENABLED, "wifi access point not enabled")
            return
        }
        // The listener is open before the phone is told where to connect, and it is closed again
        // if the phone does not come within the retry timeout.
        TransportManager.get().openTransportForWireless(btAddress)
        TransportManager.get().sendMsgRetryTimeOut()
        // The phone is addressed by the same client id it used when its connection was registered.
        val future = getWpp().startProjection(clientIdOf(clientInfo), reason)
        // The result is awaited on a pool thread, so the caller is not blocked for up to
        // START_RESULT_TIMEOUT_IN_SECONDS.
        ThreadPoolUtils.get().cachedThreadPool!!.execute {
            val code = try {
                // A result not back within 15 seconds raises TimeoutException, which falls into
                // the catch and gives CONNECT_CODE_START_PROJECTON_EXCEPTION.
                when (future.get(START_RESULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)) {
                    ProjectionStartResult.PROJECTION_START_RESULT_SUCCESS -> 0
                    ProjectionStartResult.PROJECTION_START_RESULT_UNKNOWN -> GeneralConst.ConnectErrorCode.CONNECT_CODE_START_PROJECTON_UNKNOW_RESULT
                    else -> GeneralConst.ConnectErrorCode.CONNECT_CODE_START_PROJECTON_RETURN_ERROR
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "startProjection: $e")
                GeneralConst.ConnectErrorCode.CONNECT_CODE_START_PROJECTON_EXCEPTION
            }
            // Zero means success. Every other code reports the error and closes the transport
            // opened before the request.
            if (code != 0) {
                DeviceManagement.get()!!.updateError(code, "start projection $btAddress")
                TransportManager.get().closeTransportForWireless()
            }
        }
    }

    fun retryProjectionAutomatic(btAddress: String?) {
        // A null address is ignored. Otherwise the restart skips the session request and uses
        // AUTOMATIC_RESTART as the reason.
        btAddress ?: return
        checkAndStartProjection(btAddress, WifiDiscoveryProtos.StartRequestReason.AUTOMATIC_RESTART, false)
    }

    fun disconnectTcp(btAddress: String) {
        // Removing the entry here does not touch the database or notify listeners. The protocol is
        // told the client is gone, and any TCP socket for it is closed.
        val clientInfo = mReadyClients.remove(btAddress)
        if (clientInfo != null) {
            getWpp().clientDisconnected(clientIdOf(clientInfo))
            mTcpClients.remove(clientIdOf(clientInfo))?.close()
        }
        // The Bluetooth explorer is asked to remove its RFCOMM socket for this address, whether or
        // not the phone was ready.
        mBluetoothExplorer?.removeBluetoothSocket(btAddress)
    }

    /**
     * Outside normal mode (accessory off, sleep) no phone may connect and a running session ends.
     */
    fun modeChange(isNormal: Boolean) {
        LogUtils.i(TAG, "modeChange: $isNormal")
        // The mode is handed to the UI adapter and saved in preferences before the listeners are
        // started or stopped.
        AdapterManager.get().uiAdapter.setIsNormalModel(isNormal)
        SPManager.get().setNormalModel(isNormal)
        if (isNormal) {
            startWppTcpExplorer()
            // The RFCOMM listener is started only while Bluetooth is on. The TCP listener above
            // starts regardless of Bluetooth.
            if (BluetoothHelper.get()!!.isOpen) {
                startBluetoothExplorer()
            }
        } else {
            stopBluetoothExplorer()
            stopWppTcpExplorer()
            // Closing the sockets ends their streams, but mReadyClients is not cleared here.
            mTcpClients.values.forEach { it.close() }
            mTcpClients.clear()
            if (GalManager.get().isGalConnected) {
                GalManager.get().stopGal()
            }
        }
    }

    /**
     * The holder object creates the single instance the first time get is called.
     */
    object SingletonHolder {
        val INSTANCE: WPPManager = WPPManager()
    }

    companion object {
        private const val TAG = "WPPManager"

        /**
         * Port of the handshake listener on the access point; projection itself uses 20001.
         */
        const val WPP_TCP_PORT = 20002
        private const val START_RESULT_TIMEOUT_IN_SECONDS = 15L

        @JvmStatic
        fun get(): WPPManager = SingletonHolder.INSTANCE
    }
}
