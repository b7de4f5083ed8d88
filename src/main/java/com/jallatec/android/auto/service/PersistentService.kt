/*
 * Runs the Android Auto connection stack as a long-lived started service. When the UI adapter
 * reports Android Auto as enabled, onCreate starts wireless discovery and the Wi-Fi access point,
 * and registers a car connection callback that makes this service the projection runner. It then
 * initializes the window, Bluetooth, USB host and usage-mode managers. onStartCommand promotes the
 * service to foreground, and onDestroy stops discovery, unregisters the runner and releases
 * Bluetooth and USB, with mCarProjectionManager shared between the callback and teardown.
 */
package com.jallatec.android.auto.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.car.CarProjectionManager
import android.content.Intent
import android.os.IBinder
import android.os.Process

import androidx.core.app.NotificationCompat

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.car.CarManager
import com.jallatec.android.auto.base.car.UsageModeManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothHelper
import com.jallatec.android.auto.connect.bluetooth.BluetoothManager
import com.jallatec.android.auto.connect.hotspot.HotSpotManager
import com.jallatec.android.auto.connect.usb.UsbHostManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import com.jallatec.android.auto.ui.AndroidAutoWindowManager

class PersistentService : Service() {

    companion object {
        private const val TAG = "PersistentService"

        private const val NOTIFY_CHANNEL_ID: String = "jallatec_android_auto"
        private val NOTIFY_CHANNEL_NAME: CharSequence = "com.jallatec.android.auto"
    }

    /**
     * Set only inside the car connection callback, so it stays null if the car service never
     * reports connected; onDestroy therefore uses a safe call and skips unregistering in that
     * case.
     */
    private var mCarProjectionManager: CarProjectionManager? = null

    private fun printUserDetails() {
        val pid = Process.myPid()
        val uid = Process.myUid()
        val userHandle = Process.myUserHandle().toString()
        LogUtils.i(TAG, "PersistentService onCreate printUserDetails -> pid : $pid , userHandle : $userHandle , uid : $uid")
    }

    private fun stopWifiAccessPoint() {
        HotSpotManager.get().stopWifiAccessPoint()
    }

    override fun onCreate() {
        super.onCreate()
        // When Android Auto is disabled, onCreate returns before any manager starts, and onDestroy
        // checks the same flag so startup and teardown follow one condition.
        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }

        printUserDetails()
        WPPManager.get().startWppTcpExplorer()
        // The Bluetooth explorer starts only if Bluetooth is already open at creation; the TCP
        // explorer starts either way.
        if (BluetoothHelper.get()!!.isOpen) {
            WPPManager.get().startBluetoothExplorer()
        }
        HotSpotManager.get().startWifiAccessPoint()

        // Once the car service is connected, register this service as the projection runner
        CarManager.get().registerCarManagerCallback { connected ->
            if (connected) {
                mCarProjectionManager = CarManager.get().carProjectionManager
                // The runner intent names this same service class; onDestroy unregisters with an
                // equal intent.
                mCarProjectionManager!!.registerProjectionRunner(
                    Intent(
                        this,
                        PersistentService::class.java
                    )
                )
            }
        }

        AndroidAutoWindowManager.get().init()

        BluetoothManager.get().init()

        UsbHostManager.get().init()

        UsageModeManager.instance.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        WPPManager.get().stopBluetoothExplorer()
        WPPManager.get().stopWppTcpExplorer()
        mCarProjectionManager?.unregisterProjectionRunner(Intent(this, PersistentService::class.java))

        BluetoothManager.get().release()
        UsbHostManager.get().release()
    }

    /**
     * Binding is not supported: returning null means clients can only start this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // IMPORTANCE_NONE keeps the channel silent; creating a channel whose id already exists on
        // later start commands does not add a second one.
        val channel =
            NotificationChannel(NOTIFY_CHANNEL_ID, NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        (getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            channel
        )

        val notification: Notification = NotificationCompat.Builder(this, NOTIFY_CHANNEL_ID)
            .setOngoing(true)
            .setSound(null)
            .setSmallIcon(2131492864)
            .setContentTitle(NOTIFY_CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .build()

        // Runs on every start command, so the service re-enters foreground with notification id
        // 101 each time it is started; the base class supplies the restart mode.
        startForeground(101, notification)
        return super.onStartCommand(intent, flags, startId)
    }
}
