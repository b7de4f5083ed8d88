/*
 * Keeps the map layer alive in an unbound Android service that runs in the foreground. It
 * initializes the map API through AndroidAutoMapManager when created, and again on each start
 * whose intent carries the MAP_SERVICE action. Every start command first registers a silent
 * notification channel and posts an ongoing foreground notification, then checks the intent's
 * action.
 */
package com.jallatec.android.auto.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.R
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager

class AndroidAutoMapService : Service() {
    companion object {
        private const val TAG = "AndroidAutoMapService"

        private val NOTIFY_CHANNEL_NAME: CharSequence = "com.jallatec.android.auto"

        private const val NOTIFY_CHANNEL_ID = "jallatec_android_auto"

        private const val ANDROID_AUTO_MAP_SERVICE_ACTION = "jallatec.intent.action.MAP_SERVICE"

    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d(TAG, "AndroidAutoEmptyService::onCreate")

        AndroidAutoMapManager.get().initMapAPI(AndroidAutoApp.get())
    }

    override fun onDestroy() {
        super.onDestroy()

        LogUtils.d(TAG, "AndroidAutoEmptyService::onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d(TAG, "AndroidAutoEmptyService::onStartCommand")

        // IMPORTANCE_NONE keeps the channel silent and out of view; creating it again on later
        // starts reuses the same channel ID.
        var notificationChannel = NotificationChannel(NOTIFY_CHANNEL_ID, NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE)
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
        var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        var notification :Notification = NotificationCompat.Builder(this, NOTIFY_CHANNEL_ID).
            setOngoing(true).
            setSound(null).
            setSmallIcon(R.drawable.ic_launcher_foreground).
            setContentTitle(NOTIFY_CHANNEL_ID).
            setPriority(NotificationCompat.PRIORITY_MAX).
            setCategory(Notification.CATEGORY_CALL).build()

        // This runs before the action check, so every start, including one with a null intent,
        // posts notification 101 in the foreground.
        startForeground(101, notification)

        // Calling equals on the constant keeps this null-safe: a null intent or action gives
        // false.
        if (ANDROID_AUTO_MAP_SERVICE_ACTION.equals(intent?.action)) {
            LogUtils.d(TAG, " onStartCommand with ".plus(intent?.getPackage()))

            AndroidAutoMapManager.get().initMapAPI(AndroidAutoApp.get())
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returning null refuses binding, so clients can only start the service.
     */
    override fun onBind(intent: Intent): IBinder? = null

}
