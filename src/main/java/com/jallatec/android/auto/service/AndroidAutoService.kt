/*
 * Bridges a projection-session framework and the app's connection, audio, window and media
 * singletons. A client reaches it in one of three ways. onBind hands out either mBinder or the
 * superclass binder, depending on the intent action. The SessionCallback registered in onCreate
 * turns projection events into TransportManager, AndroidAutoWindowManager, AndroidAutoAudioManager
 * and DisplayManager calls. onStartCommand keeps the service in the foreground with a
 * notification. Window decisions read shared state from the ServiceUtil singleton (isForeground,
 * isConnected). onCreate, onDestroy and onBind each return early when
 * uiAdapter.isAndroidAutoEnable is false, so a disabled build never registers the callback.
 */
package com.jallatec.android.auto.service

import androidauto.ConnectStateListener
import androidauto.DeviceStateListener
import androidauto.AndroidAutoService as IAndroidAutoService
import androidauto.VrStateListener
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.common.bean.LinkDevice
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.hotspot.HotSpotManager
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.media.MediaBrowserService
import com.jallatec.android.auto.media.MediaManager
import com.jallatec.android.auto.projection.display.DisplayManager
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.jallatec.android.auto.ui.MainActivity
import jallatec.projection.ProjectionDevice
import jallatec.projection.ProjectionSessionService
import jallatec.projection.ProjectionSession
import jallatec.projection.ProjectionSession.ProjectionSessionListener

/**
 * Runs as a ProjectionSessionService subclass, so the projection binder and session callbacks come
 * from the base class, and this class only adds its own binder and handlers.
 */
class AndroidAutoService : ProjectionSessionService() {
    companion object {
        private const val TAG = "AndroidAutoService"
        private const val NOTIFY_CHANNEL_ID = "jallatec_android_auto"
        private val NOTIFY_CHANNEL_NAME: CharSequence = "com.jallatec.android.auto"
        /**
         * Only an intent carrying exactly this action gets mBinder from onBind.
         */
        private const val ANDROID_AUTO_SERVICE_ACTION = "intent.action.JALLATEC_ANDROID_AUTO_SERVICE"
        /**
         * The only onCommand string acted on; its Bundle must carry the device address under
         * KEY_ADDRESS.
         */
        private const val ACTION_REMOVE_BOND = "jallatec.ACTION_BLUETOOTH_REMOVE_BOND"
        private const val KEY_ADDRESS = "address"
        /**
         * Intents with this action are passed to super.onBind, so the base class supplies that
         * binder.
         */
        private const val ANDROID_AUTO_JALLATEC_PROJECTION_SERVICE_ACTION =
                "jallatec.projection.PROJECTION_SESSION_SERVICE"
    }

    /**
     * Each method delegates to a singleton (ServiceUtil, TransportManager, DeviceManagement,
     * AndroidAutoAudioManager) and keeps no state of its own, so all bound clients see the same
     * connection and listener state.
     */
    private val mBinder: IAndroidAutoService.Stub = object : IAndroidAutoService.Stub() {
        override fun getConnectStatus(): Int {
            return ServiceUtil.get().getConnectStatus()
        }

        override fun registerConnectStateListener(listener: ConnectStateListener) {
            ServiceUtil.get().registerConnectStateListener(listener)
        }

        override fun unregisterConnectStateListener(listener: ConnectStateListener) {
            ServiceUtil.get().unregisterConnectStateListener(listener)
        }

        override fun registerDeviceStateListener(listener: DeviceStateListener) {
            ServiceUtil.get().registerDeviceStateListener(listener)
        }

        override fun unregisterDeviceStateListener(listener: DeviceStateListener) {
            ServiceUtil.get().unregisterDeviceStateListener(listener)
        }

        // Returns nothing; it only asks DeviceManagement to announce the device list, the same
        // call onServiceConnected makes.
        override fun getSupportedAndroidAutoDevices() {
            DeviceManagement.get()!!.notifyDeviceListChange()
        }

        override fun connectAndroidAuto(device: LinkDevice) {
            LogUtils.d(TAG, "connectAndroidAuto: $device")
            // Storing the agreement before connecting means a later onStartProjection for this
            // Bluetooth address finds isAgreement true and connects without showing the
            // disclaimer.
            if (device.isFirst) {
                val deviceDao = AppDatabase.getInstance()!!
                        .deviceDao()!!
                deviceDao.updateAgreement(device.btAddress, device.usbSerialNum, true)
            }
            TransportManager.get().connectAndroidAuto(device.btAddress)
        }

        override fun disconnectAndroidAuto(device: LinkDevice) {
            LogUtils.d(TAG, "disconnectAndroidAuto: ${device.btAddress}")
            TransportManager.get().disconnectAndroidAuto(device.btAddress)
        }

        // Same path as the ACTION_REMOVE_BOND command in onCommand, keyed only by the Bluetooth
        // address.
        override fun deleteDevice(device: LinkDevice) {
            TransportManager.get().deleteAndDisconnectAndroidAuto(device.btAddress)
        }

        override fun isForeground(): Boolean {
            return ServiceUtil.get().isForeground
        }

        override fun registerVrStateListener(listener: VrStateListener) {
            ServiceUtil.get().registerVrStateListener(listener)
        }

        override fun unregisterVrStateListener(listener: VrStateListener) {
            ServiceUtil.get().unregisterVrStateListener(listener)
        }

        override fun setNativeVrStatus(isOn: Boolean) {
            LogUtils.d(TAG, "setNativeVrStatus: $isOn")
            AndroidAutoAudioManager.get().setNativeVrStatus(isOn)
        }

        // uiType 1 requests video focus only when the window is not already foreground, a
        // connection exists and isAvmActive is false. uiType 2 hides the window only when it is
        // foreground. Example: 1 while already foreground does nothing, and any other value is
        // ignored.
        override fun requestUI(uiType: Int) {
            when (uiType) {
                1 -> {
                    if (!ServiceUtil.get().isForeground && ServiceUtil.get().isConnected()) {
                        val isAvmActive: Boolean =
                                AdapterManager.get().uiAdapter.isAvmActive()
                        if (!isAvmActive) {
                            AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
                        }
                    }
                }
                2 -> {
                    if (ServiceUtil.get().isForeground) {
                        AndroidAutoWindowManager.get().androidAutoWindowChange(
                                "AA_WINDOW_INVISIBLE"
                        )
                    }
                }
            }
        }
    }

    /**
     * Every method is a no-op; the queries report 0 and false.
     */
    private val mEmptyBinder: IAndroidAutoService.Stub =
            object : IAndroidAutoService.Stub() {
                override fun getConnectStatus(): Int {
                    return 0
                }

                override fun registerConnectStateListener(listener: ConnectStateListener) {
                }

                override fun unregisterConnectStateListener(listener: ConnectStateListener) {
                }

                override fun registerDeviceStateListener(listener: DeviceStateListener) {
                }

                override fun unregisterDeviceStateListener(listener: DeviceStateListener) {
                }

                override fun getSupportedAndroidAutoDevices() {
                }

                override fun connectAndroidAuto(device: LinkDevice) {
                }

                override fun disconnectAndroidAuto(device: LinkDevice) {
                }

                override fun deleteDevice(device: LinkDevice) {
                }

                override fun isForeground(): Boolean {
                    return false
                }

                override fun registerVrStateListener(listener: VrStateListener) {
                }

                override fun unregisterVrStateListener(listener: VrStateListener) {
                }

                override fun setNativeVrStatus(isOn: Boolean) {
                }

                override fun requestUI(uiType: Int) {
                }
            }

    /**
     * Constant overrides of base-class hooks; this service always reports the same transport, tag
     * and type values.
     */
    override fun getTransport(): Int {
        return 3
    }

    override fun getTag(): String {
        return "Android Auto"
    }

    override fun getType(): Int {
        return 2
    }

    // Media key codes: 1 play, 2 pause, 3 next, 4 previous, 5 play or pause
    @Override
    override fun onCreate() {
        // super.onCreate runs before the enable check, so base-class setup happens even when the
        // feature is off.
        super.onCreate()
        LogUtils.d(TAG, "AndroidAutoService::onCreate")
        val isAndroidAutoEnable: Boolean =
                AdapterManager.get().uiAdapter.isAndroidAutoEnable
        if (!isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        // ServiceUtil is set up before the helper services start and before the callback can fire,
        // because the callbacks read its isForeground and isConnected.
        ServiceUtil.get().onCreate(this)
        // The returned instance is discarded; the call is made only for whatever setup obtaining
        // the singleton performs.
        HotSpotManager.get()
        startForegroundService(Intent(this, PersistentService::class.java))
        val jallatecResult: Boolean =
                AdapterManager.get().mediaCenterAdapter.initMediaCenter()
        // The fallback MediaBrowserService is started only when initMediaCenter reports failure.
        if (!jallatecResult) {
            startForegroundService(Intent(this, MediaBrowserService::class.java))
        }
        setCallback(object : ProjectionSession.SessionCallback() {
            // A null device is ignored. Otherwise the address is first handed to ServiceUtil. The
            // device row is then looked up by Bluetooth address: a row with isAgreement set
            // connects directly, while a missing row or one without agreement shows the disclaimer
            // instead.
            override fun onStartProjection(device: ProjectionDevice?, callback: ResultReceiver?) {
                super.onStartProjection(device, callback)
                LogUtils.d(TAG, "onStartProjection: $device")
                device?.let {
                    ServiceUtil.get().requestProjectionDevice(device.address)
                    val deviceDao = AppDatabase.getInstance()!!
                            .deviceDao()!!
                    val dbDevice: Device? = deviceDao.queryDeviceByBluetooth(device.address)
                    if (dbDevice != null && dbDevice.isAgreement) {
                        TransportManager.get().connectAndroidAuto(device.address, false)
                    } else {
                        DialogUtils.get().showDisclaimer(device.address, false)
                    }
                }
            }

            // Disconnects only when both the device and its address are non-null.
            override fun onStopProjection(device: ProjectionDevice?) {
                super.onStopProjection(device)
                LogUtils.d(TAG, "onStopProjection: $device")
                device?.let {
                    device?.address?.let {
                        TransportManager.get().disconnectAndroidAuto(device.address)
                    }
                }
            }

            // Same foreground, connection and isAvmActive guard as requestUI(1).
            override fun onResumeProjectionForeground() {
                super.onResumeProjectionForeground()
                LogUtils.d(TAG, "onResumeProjectionForeground")
                if (!ServiceUtil.get().isForeground && ServiceUtil.get().isConnected()) {
                    val isAvmActive: Boolean =
                            AdapterManager.get().uiAdapter.isAvmActive()
                    if (!isAvmActive) {
                        AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
                    }
                }
            }

            override fun onCommand(command: String, extra: Bundle?, cb: ResultReceiver?) {
                super.onCommand(command, extra, cb)
                LogUtils.d(TAG, "onCommand : command = $command")
                // Unknown commands are only logged. A missing Bundle or a missing "address" string
                // also leads to no action.
                if (ACTION_REMOVE_BOND == command) {
                    extra?.let {
                        val address: String? = extra.getString(KEY_ADDRESS)
                        address?.let {
                            TransportManager.get().deleteAndDisconnectAndroidAuto(address)
                        }
                    }
                }
            }

            // Logs only; no call state is forwarded.
            override fun onPhoneCallAcceptOrEnd(callUUID: String?, isAccepted: Boolean) {
                super.onPhoneCallAcceptOrEnd(callUUID, isAccepted)
                LogUtils.d(TAG, "onPhoneCallAcceptOrEnd : callUUID = $callUUID , accept = $isAccepted")
            }

            override fun onPhoneCallMuteStatusUpdate(isMuted: Boolean) {
                super.onPhoneCallMuteStatusUpdate(isMuted)
                LogUtils.d(TAG, "onPhoneCallMuteStatusUpdate : muted = $isMuted")
            }

            // Category 8 hides the window when it is foreground. Any other category requests video
            // focus when background, connected and isAvmActive is false, or opens MainActivity
            // when not connected. Example: category 3 while foreground and connected matches
            // neither branch and does nothing.
            override fun onStartUICategory(category: Int) {
                super.onStartUICategory(category)
                LogUtils.d(TAG, "onStartUICategory: $category")
                if (category == 8) {
                    if (ServiceUtil.get().isForeground) {
                        AndroidAutoWindowManager.get().androidAutoWindowChange(
                                "AA_WINDOW_INVISIBLE")
                    }
                } else {
                    if (!ServiceUtil.get().isForeground && ServiceUtil.get().isConnected()) {
                        val isAvmActive: Boolean =
                                AdapterManager.get().uiAdapter.isAvmActive()
                        if (!isAvmActive) {
                            AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
                        }
                    } else {
                        if (!ServiceUtil.get().isConnected()) {
                            val intent = Intent(
                                    AndroidAutoApp.get(),
                                    MainActivity::class.java
                            )
                            // NEW_TASK is required because the activity is started from a service
                            // context rather than an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }
                }
            }

            override fun onNativeStateChanged(type: Int, state: Int) {
                super.onNativeStateChanged(type, state)
                LogUtils.d(TAG, "onNativeStateChanged : type = $type , state = $state")
                // Only type 1 is handled: state 1 turns the native VR status on, and any other
                // state turns it off, through the same setter the binder's setNativeVrStatus uses.
                if (1 == type) {
                    AndroidAutoAudioManager.get().setNativeVrStatus(
                            1 == state)
                }
            }

            override fun onMediaKeyEvent(keycode: Int, keydown: Boolean) {
                super.onMediaKeyEvent(keycode, keydown)
                LogUtils.d(TAG, "onMediaKeyEvent : keyCode = $keycode , keyDown = $keydown")
                // Only key-down acts, so a press and release inject a single event. Codes outside
                // 1 to 5 are ignored, and injection is skipped when DisplayManager.get() returns
                // null.
                if (keydown) {
                    when (keycode) {
                        1 -> {
                            DisplayManager.get()?.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY, 0)
                        }
                        3 -> {
                            DisplayManager.get()?.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT, 0)
                        }
                        4 -> {
                            DisplayManager.get()?.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0)
                        }
                        2 -> {
                            DisplayManager.get()?.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE, 0)
                        }
                        5 -> {
                            // Code 5 toggles on the current media state: paused injects PLAY,
                            // anything else injects PAUSE. This requires MediaManager.instance to
                            // be set.
                            if (MediaManager.instance!!.isMediaPaused()) {
                                DisplayManager.get()?.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY, 0)
                            } else {
                                DisplayManager.get()?.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE, 0)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * These overrides keep the base-class behaviour and only add a log line.
     */
    override fun updateProjectionState(device: ProjectionDevice?, state: Int, error: Int) {
        super.updateProjectionState(device, state, error)
        LogUtils.d(TAG, "updateProjectionState -> device : $device , state : $state , resultCode : $error")
    }

    override fun requestStartProjection(device: ProjectionDevice?,
            listener: ProjectionSessionListener?) {
        super.requestStartProjection(device, listener)
        LogUtils.d(TAG, "requestStartProjection -> device = $device")
    }

    override fun updateVrState(state: Int) {
        super.updateVrState(state)
        LogUtils.d(TAG, "updateVrState -> state : $state")
    }

    override fun updateAvailableDeviceList(devices: List<ProjectionDevice>?) {
        super.updateAvailableDeviceList(devices)
        LogUtils.d(TAG, "updateAvailableDeviceList -> devices : $devices")
    }

    @Override
    override fun onDestroy() {
        // ServiceUtil.onDestroy runs only when the feature is enabled, mirroring the gate around
        // ServiceUtil.onCreate.
        super.onDestroy()
        val isAndroidAutoEnable: Boolean =
                AdapterManager.get().uiAdapter.isAndroidAutoEnable
        if (!isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        ServiceUtil.get().onDestroy()
        LogUtils.d(TAG, "AndroidAutoService::onDestroy")
    }

    @Override
    override fun onBind(intent: Intent): IBinder? {
        LogUtils.d(TAG, "AndroidAutoService::onBind : intent.action = " + intent.action)
        LogUtils.i(TAG, "AAVersionCode = 250108, AAVersionName = 20250108.202247-e545")
        val isAndroidAutoEnable: Boolean =
                AdapterManager.get().uiAdapter.isAndroidAutoEnable
        if (!isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return null
        }
        return if (ANDROID_AUTO_SERVICE_ACTION == intent.action) {
            LogUtils.d(TAG, " onBind with " + intent.getPackage())
            mBinder
        } else if (ANDROID_AUTO_JALLATEC_PROJECTION_SERVICE_ACTION == intent.action) {
            LogUtils.d(TAG, " onBind -> super.onBind ")
            super.onBind(intent)
        } else {
            null
        }
    }

    @Override
    override fun onServiceConnected() {
        super.onServiceConnected()
        LogUtils.i(TAG, "onServiceConnected -> ")
        DeviceManagement.get()!!.notifyDeviceListChange()
    }

    /**
     * Runs on every start request, not only the first.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d(TAG, "AndroidAutoService::onStartCommand")
        LogUtils.i(TAG, "AAVersionCode = 250108, AAVersionName = 20250108.202247-e545")
        intent?.let {
            // Unlike requestUI and the callbacks, the status-bar action does not consult
            // isAvmActive before requesting video focus.
            if (it.getAction() == "jallatec.intent.action.ANDROID_AUTO_STATUS_BAR") {
                if (ServiceUtil.get().isConnected() && !ServiceUtil.get().isForeground) {
                    AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
                }
            }
        }
        // The channel is created on each start; creating a channel whose id already exists does
        // not add a second one.
        val channel =
                NotificationChannel(
                        NOTIFY_CHANNEL_ID,
                        NOTIFY_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_NONE
                )

        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service: Any? = getSystemService(Context.NOTIFICATION_SERVICE)
        var notificationManager = service as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // The content title shows the channel id string, and the notification is ongoing and
        // silent.
        val notification: Notification = NotificationCompat.Builder(
                this,
                NOTIFY_CHANNEL_ID
        ).setOngoing(true)
                .setSound(null)
                .setSmallIcon(com.jallatec.android.auto.R.drawable.ic_android_auto_status_bar)
                .setContentTitle(NOTIFY_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_CALL)
                .build()

        // A service started through startForegroundService must call startForeground promptly, so
        // this is done on every onStartCommand regardless of the intent.
        startForeground(101, notification)
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the intent?.let above tolerates.
        return Service.START_STICKY
    }
}
