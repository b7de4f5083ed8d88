/*
 * Runs a Media3 session service around a MusicPlayer that is wrapped in MusicForwardingPlayer, and
 * hands that one session to every controller. onCreate builds the player and session first and
 * then registers for device changes. When the projection state flips, the player is told, and a
 * "SourceTypeAvailable" command is broadcast with state 1 or 0. Controllers may send
 * "onSourceSelected" to play or pause the player. onStartCommand keeps the service in the
 * foreground with its own notification, and onDestroy releases the session, detaches and releases
 * the player, and unregisters the listener.
 */
package com.jallatec.android.auto.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.blankj.utilcode.util.ReflectUtils
import com.jallatec.android.auto.R
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.ui.MainActivity
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean

@UnstableApi
class MediaBrowserService : MediaSessionService() {

    companion object {
        private const val TAG = "AA_MediaBrowserService"

        private const val MEDIA_CENTER_PACKAGE = "jallatec.xsf.mediacenter"

        private const val NOTIFY_CHANNEL_ID = "jallatec_android_auto"
        private val NOTIFY_CHANNEL_NAME: CharSequence = "com.jallatec.android.auto"
    }

    private val sessionCallback: MediaSession.Callback = CustomMediaSessionCallback()

    private var mPlayer: MusicPlayer? = null

    private var mSession: MediaSession? = null

    /**
     * Last projection state reported to the player and media center; starts false, so nothing is
     * broadcast until projection is first reported true.
     */
    private val mIsProjecting = AtomicBoolean(false)

    private val deviceListener: DeviceManagement.Listener = object : DeviceManagement.Listener {
        override fun onDeviceListChanged(devices: List<Device?>, isProjecting: Boolean) {
            // The swap succeeds only when the stored value differs from the new one, so repeated
            // reports of the same state do nothing. Example: stored false, report true gives
            // compareAndSet(false, true), which succeeds and broadcasts state 1; a second true
            // report fails and is ignored.
            if (mIsProjecting.compareAndSet(!isProjecting, isProjecting)) {
                mPlayer!!.setProjecting(mIsProjecting.get())
                sendConnectToMediaCenter(mIsProjecting.get())
            }
        }

        override fun onError(code: Int, message: String?) = Unit
    }

    override fun onCreate() {
        LogUtils.d(TAG, "onCreate: ")
        super.onCreate()
        initializeSessionAndPlayer()
        DeviceManagement.get()!!.addListener(deviceListener)
    }

    override fun onDestroy() {
        LogUtils.d(TAG, "onDestroy: ")
        super.onDestroy()
        // The session is released before the player, and the player is detached from MediaManager
        // before its release is queued.
        mSession!!.release()
        if (mPlayer != null) {
            MediaManager.getInstance()!!.setMusicPlayer(null)
            HandlerUtil.taskHandler.post {
                mPlayer!!.release()
            }
        }
        DeviceManagement.get()!!.removeListener(deviceListener)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        LogUtils.d(TAG, "onGetSession: controllerInfo $controllerInfo" + "mSession " + mSession)
        return mSession
    }

    private fun initializeSessionAndPlayer() {
        mPlayer = MusicPlayer(HandlerUtil.taskHandler.looper)
        MediaManager.getInstance()!!.setMusicPlayer(mPlayer)
        // Tapping the session in a controller's UI opens MainActivity; the intent is immutable,
        // and FLAG_UPDATE_CURRENT refreshes any existing one with request code 0.
        val sessionActivity = PendingIntent.getActivity(
                this, 0,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        mSession = MediaSession.Builder(this, MusicForwardingPlayer(mPlayer))
                .setCallback(sessionCallback)
                .setSessionActivity(sessionActivity)
                .build()
        // Calls a method named setSessionPositionUpdateDelayMs on the session by reflection, with
        // 1000 ms, from the task handler thread.
        HandlerUtil.taskHandler.post {
            ReflectUtils.reflect(mSession).method("setSessionPositionUpdateDelayMs", 1000L)
        }
    }

    private fun sendConnectToMediaCenter(connect: Boolean) {
        LogUtils.d(TAG, "sendConnectToMediaCenter: connect $connect")
        val result = Bundle()
        // Sends 1 while projecting and 0 otherwise; receivers read it under the key "state".
        result.putInt("state", if (connect) 1 else 0)
        // 定义了自定义命令，用于通信
        val command = SessionCommand("SourceTypeAvailable", Bundle.EMPTY)
        // 向媒体中心广播
        mSession!!.broadcastCustomCommand(command, result)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel uses IMPORTANCE_NONE, so the notification shows no alert while it still lets
        // the service run in the foreground.
        val channel = NotificationChannel(
                NOTIFY_CHANNEL_ID, NOTIFY_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_NONE
        )
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        val notification = NotificationCompat.Builder(this, NOTIFY_CHANNEL_ID)
            .setOngoing(true)
            .setSound(null)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(NOTIFY_CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_CALL)
            .build()
        // Foreground id 101 is posted again on each start command with the same notification.
        startForeground(101, notification)
        return super.onStartCommand(intent, flags, startId)
    }

    // The foreground notification is posted in onStartCommand, so session updates post none.
    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
    }

    override fun onUpdateNotification(session: MediaSession) {
    }

    inner class CustomMediaSessionCallback : MediaSession.Callback {
        /**
         * Adds "onSourceSelected" to the session commands that the controller is allowed to send
         * and keeps the default player commands; without it, Media3 would reject that custom
         * command before it reached onCustomCommand.
         */
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            LogUtils.d(TAG, "onConnect: controller $controller")
            val connectionResult = super.onConnect(session, controller)
            val sessionCommands = connectionResult.availableSessionCommands
                .buildUpon()
                .add(SessionCommand("onSourceSelected", Bundle.EMPTY))
                .build()
            return MediaSession.ConnectionResult.accept(sessionCommands, connectionResult.availablePlayerCommands)
        }

        override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
            LogUtils.d(TAG, "onPostConnect: controller $controller")
            super.onPostConnect(session, controller)
        }

        override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
            LogUtils.d(TAG, "onDisconnected: controller $controller")
            super.onDisconnected(session, controller)
        }

        override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
            val customAction = customCommand.customAction
            if ("onSourceSelected" == customAction) {
                LogUtils.d(TAG, "onCustomCommand: onSourceSelected $args")
                // getInt gives 0 when the key is missing, so an argument-less command pauses.
                // Example: sourceType 21 plays, while 0 or any other value pauses.
                val sourceType = args.getInt("sourceType")
                if (sourceType == 21) {
                    mPlayer!!.play()
                } else {
                    mPlayer!!.pause()
                }
                return Futures.immediateFuture<SessionResult>(SessionResult(SessionResult.RESULT_SUCCESS))
            }
            // Any other custom action falls through to the default handling.
            return super.onCustomCommand(session, controller, customCommand, args)
        }
    }
}
