package com.jallatec.android.auto.host

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import com.android.internal.os.IResultReceiver
import com.jallatec.android.auto.common.bean.LinkDevice
import com.jallatec.android.auto.media.MediaBrowserService
import com.jallatec.android.auto.service.AndroidAutoService
import jallatec.projection.ParcelUtils
import jallatec.projection.ProjectionDevice
import jallatec.projection.ProjectionSessionToken
import jallatec.projection.RecordingBinder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The head unit's other apps, as the host runner plays them against the app's binder services:
 * an app using the binder API (intent.action.JALLATEC_ANDROID_AUTO_SERVICE), the projection
 * controller (jallatec.projection.PROJECTION_SESSION_SERVICE) and the media UI of a head unit that
 * shows now playing from media sessions. Each call goes through a Parcel as a remote proxy's does;
 * what the app calls back is printed. Work a callback asks for runs later, from [runPending].
 */
class HeadUnitApps(private val service: ServiceController<AndroidAutoService>, private val say: (String) -> Unit) {
    private val pending = ConcurrentLinkedQueue<() -> Unit>()
    private var api: IBinder? = null
    private var session: IBinder? = null
    var controller: MediaController? = null

    fun runPending() {
        while (true) pending.poll()?.invoke() ?: return
    }

    /** A callback binder that prints each call it gets. */
    private fun listener(descriptor: String, name: String, decode: (Int, Parcel) -> Any?) = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface(descriptor)
            say("$name: call $code ${decode(code, data) ?: ""}")
            reply?.writeNoException()
            return true
        }
    }

    private fun apiCall(code: Int, write: Parcel.() -> Unit = {}) =
        RecordingBinder.call(api!!, "com.jallatec.android.auto.common.IAndroidAutoService", code, write)

    /** An app binds the API: reads the status, registers its listeners and asks for the device list. */
    fun bindApiClient() {
        api = service.get().onBind(Intent("intent.action.JALLATEC_ANDROID_AUTO_SERVICE"))
            ?: return say("client: the API bind was refused, no binder")
        say("client: bound the API, connect status ${apiCall(8).readInt()}")
        val devices = listener("com.jallatec.android.auto.common.IDeviceStateListener", "client device listener") { code, p ->
            when (code) {
                3 -> "status ${p.readInt()}"
                4, 6 -> p.createTypedArrayList(LinkDevice.CREATOR)
                5 -> if (p.readInt() != 0) LinkDevice.CREATOR.createFromParcel(p) else null
                else -> null
            }
        }
        val connection = listener("com.jallatec.android.auto.common.IConnectStateListener", "client connect listener") { code, p ->
            if (code == 3) "status ${p.readInt()}" else if (code == 1) "connected" else "disconnected"
        }
        apiCall(3) { writeStrongBinder(devices) }
        apiCall(1) { writeStrongBinder(connection) }
        apiCall(7)
    }

    /** The API's disconnect (11) or delete (13) of that phone. */
    fun apiDevice(code: Int, address: String) {
        say("client: ${if (code == 13) "delete" else "disconnect"} $address")
        apiCall(code) { writeInt(1); LinkDevice().apply { btAddress = address }.writeToParcel(this, 0) }
    }

    /** The controller connects to the session service and keeps the session its token carries. */
    fun connectController() {
        val binder = service.get().onBind(Intent("jallatec.projection.PROJECTION_SESSION_SERVICE"))
            ?: return say("controller: the session service bind was refused, no binder")
        val serviceCallback = listener("jallatec.projection.IProjectionSessionServiceCallback", "controller") { _, p ->
            val token = ParcelUtils.readParcelable(p, ProjectionSessionToken.CREATOR)!!
            session = token.session.asBinder()
            "token type ${token.type} transport ${token.transport}"
        }
        val sessionCallback = listener("jallatec.projection.IProjectionSessionCallback", "controller session") { code, p ->
            when (code) {
                1 -> "device ${ParcelUtils.readParcelable(p, ProjectionDevice.CREATOR)!!.address} state ${p.readInt()} ${p.readInt()}"
                2 -> "devices " + List(p.readInt()) { ParcelUtils.readParcelable(p, ProjectionDevice.CREATOR)!!.address }
                4 -> "vr ${p.readInt()}"
                7 -> {
                    val device = ParcelUtils.readParcelable(p, ProjectionDevice.CREATOR)!!.address
                    // the ResultReceiver goes out as its flag and receiver binder
                    val receiver = p.run { readInt(); IResultReceiver.Stub.asInterface(readStrongBinder()) }
                    pending.add { say("controller: allows the start of $device"); receiver.send(0, null) }
                    "start request $device"
                }
                else -> null
            }
        }
        RecordingBinder.call(binder, "jallatec.projection.IProjectionSessionService", 1) {
            writeString(RuntimeEnvironment.getApplication().packageName)
            writeStrongBinder(serviceCallback); writeStrongBinder(sessionCallback)
        }
    }

    /** One session command (1 start projection, 3 UI category, 7 media key, ...). */
    fun command(code: Int, write: Parcel.() -> Unit) =
        RecordingBinder.call(session!!, "jallatec.projection.IProjectionSession", code, write)

    fun startProjection(address: String) {
        say("controller: start projection with $address")
        command(1) { writeInt(1); ProjectionDevice(2, 2).apply { this.address = address }.writeToParcel(this, 0); writeInt(0) }
    }

    /** The media UI binds the app's media session service and prints what it plays. */
    fun connectMediaController() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, MediaBrowserService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
        val media = Robolectric.buildService(MediaBrowserService::class.java).create().also(HeadUnit::bound)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, media.get().onBind(bind))
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        future.addListener({
            controller = future.get().apply {
                addListener(object : androidx.media3.common.Player.Listener {
                    override fun onMediaMetadataChanged(metadata: androidx.media3.common.MediaMetadata) =
                        say("media UI: now playing '${metadata.title}' by ${metadata.artist}")

                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) =
                        say("media UI: playing $playWhenReady")
                })
            }
            say("media UI: connected to the app's media session")
        }, { it.run() })
    }
}
