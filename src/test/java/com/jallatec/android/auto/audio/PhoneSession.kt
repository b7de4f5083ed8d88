package com.jallatec.android.auto.audio

import android.os.Looper
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.google.android.projection.transport.net.TcpTransport
import com.blankj.utilcode.util.Utils
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phone.StandInPhone
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Starts the app on the head unit's stand-in services and connects a stand-in phone over
 * 127.0.0.1: its connection goes to GalManager, as a phone's does once the transport is up, and the
 * session is open once the car answered its discovery. Tests using it run with
 * @LazyApplication(LazyLoad.ON) and the vendor audio shadows.
 */
class PhoneSession : Closeable {
    val phone: StandInPhone

    init {
        HeadUnit.install()
        HeadUnit.grantPermissions()
        // One process has one Application; across tests, utilcodex must know the current one.
        Utils.init(RuntimeEnvironment.getApplication())
        idle()
        HeadUnit.poolIdle() // the start's reset of the known phones and its list push come before the session
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            phone = StandInPhone.connect("127.0.0.1", server.localPort)
            GalManager.get().onTransportConnected(TcpTransport(server.accept()))
        }
        phone.discover("Pixel", "phone-1")
        waitFor { GalManager.get().isGalConnected }
    }

    fun sink(stream: Protos.AudioStreamType, codec: Protos.MediaCodecType) = phone.audioSinkId(stream, codec)

    /** Frames of that service and type the car sent so far. */
    fun count(serviceId: Int, type: Int) = phone.received().count { it.serviceId == serviceId && it.type == type }

    /** The focus state of the car's index-th focus notification (0 = first). */
    fun focus(index: Int): Protos.AudioFocusStateType {
        waitFor { count(GalCore.CONTROL_SERVICE_ID, GalCore.AUDIO_FOCUS_NOTIFICATION) > index }
        val frame = phone.received().filter { it.serviceId == GalCore.CONTROL_SERVICE_ID && it.type == GalCore.AUDIO_FOCUS_NOTIFICATION }[index]
        return Protos.AudioFocusNotification.parseFrom(frame.payload).state
    }

    /** The key codes the car sent on its input channel, as down events. */
    fun keysDown(): List<Int> = phone.received().filter { it.serviceId == phone.serviceId("input_source") && it.type == GalCore.INPUT_REPORT }
        .map { Protos.InputReport.parseFrom(it.payload).key }.filter { it.down }.map { it.keyCode }

    override fun close() {
        GalManager.get().stopGal()
        waitFor { GalManager.get().gal == null }
        // The session's end is complete once the window it opened is released on the main thread.
        waitFor { !GalManager.get().isGalConnected }
        idle()
        phone.close()
        HeadUnit.endAppProcess()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Waits up to 5 s, letting the main looper run meanwhile. */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline)
                Thread.sleep(10)
                idle()
            }
        }
    }
}
