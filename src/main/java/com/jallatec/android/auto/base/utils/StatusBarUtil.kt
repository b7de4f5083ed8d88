/*
 * Posts a single notification under a fixed id. Its extras carry a status-icon flag, an icon id, a
 * hide flag and the icon itself. Each call first cancels all of the app's notifications, registers
 * the channel and then builds the notification. It attaches a PendingIntent that starts the app's
 * service with the click action. Showing and hiding both post a notification and differ only in
 * the hide flag.
 */
package com.jallatec.android.auto.base.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import com.jallatec.android.auto.R

object StatusBarUtil {

    private const val NOTIFICATION_CHANNEL_ID = "jallatec_android_auto"
    private const val NOTIFICATION_DESCRIBE = "com.jallatec.android.auto"
    private const val NOTIFICATION_INTENT_NAME = "com.jallatec.android.auto.service.AndroidAutoService"
    private const val NOTIFICATION_ID = 101
    // 点击状态栏图标时发出的intent的action
    const val NOTIFICATION_CLICK_ACTION = "jallatec.intent.action.ANDROID_AUTO_STATUS_BAR"

    private const val TAG = "StatusBarUtil"

    private const val FLAG_STATUS_ICON_ANDROID_AUTO = 0x70
    private const val FLAG_STATUS_ICON = "flag_status_icon_notification"
    private const val FLAG_STATUS_ICON_ID = "flag_status_icon_id"
    private const val FLAG_STATUS_ICON_ICON = "flag_status_icon_icon"
    private const val FLAG_STATUS_ICON_HIDE = "flag_status_icon_hide"

    @SuppressLint("NotificationPermission")
    fun showStatusBarIcon(context: Context, isShow: Boolean) {
        LogUtils.d(TAG, "showStatusBarIcon: $isShow, packageName: ${context.packageName}")

        val mNotifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes every notification the app has posted, not only the one under
        // NOTIFICATION_ID.
        mNotifyManager.cancelAll()
        // Creating a channel whose id already exists does not add a second channel, so every call
        // can repeat this step.
        mNotifyManager.createNotificationChannel(
            NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_DESCRIBE, NotificationManager.IMPORTANCE_DEFAULT)
        )

        val builder = Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_android_auto_status_bar)
        builder.setAutoCancel(true)
        val notification = builder.build()
        notification.extras.putBoolean(FLAG_STATUS_ICON, true)
        notification.extras.putInt(FLAG_STATUS_ICON_ID, FLAG_STATUS_ICON_ANDROID_AUTO)
        // 用于控制状态栏图标的显示与隐藏
        notification.extras.putBoolean(FLAG_STATUS_ICON_HIDE, !isShow)
        // 用于显示在状态栏上的图标
        notification.extras.putParcelable(FLAG_STATUS_ICON_ICON, Icon.createWithResource(context, R.drawable.ic_android_auto_status_bar))
        // The intent names the service class inside this package explicitly. Request code 0 with
        // the same intent makes every call match the same PendingIntent.
        val contentIntent = PendingIntent.getService(
            context,
            0,
            Intent(NOTIFICATION_CLICK_ACTION)
                .setPackage(context.packageName)
                .setComponent(ComponentName(context.packageName, NOTIFICATION_INTENT_NAME)),
            PendingIntent.FLAG_MUTABLE
        )
        notification.contentIntent = contentIntent
        // Because NOTIFICATION_ID is reused, a later call replaces this notification rather than
        // adding another one.
        mNotifyManager.notify(NOTIFICATION_ID, notification)
    }
}
