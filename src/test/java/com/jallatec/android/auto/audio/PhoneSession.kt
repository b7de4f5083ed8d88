package com.jallatec.android.auto.audio

import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.google.android.projection.transport.net.TcpTransport
import com.jallatec.android.auto.connect.gal.GalManager
import org.junit.Assert.assertTrue
import phone.StandInPhone
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket

/**
 * A stand-in phone that projects over 127.0.0.1: its connection goes to GalManager, as a phone's
 * does once the transport is up, and the session is open once the car answered its discovery.
 */
class PhoneSession : Closeable {
    val phone: StandInPhone

    init {
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            phone = StandInPhone.connect("127.0.0.1", server.localPort)
            GalManager.get().onTransportConnected(TcpTransport(server.accept()))
        }
        phone.discover("Pixel", "phone-1")
        waitFor { GalManager.get().isGalConnected }
    }

    fun sink(stream: Protos.AudioStreamType, codec: Protos.MediaCodecType) = phone.audioSinkId(stream, codec)

    /** The focus state the car told the phone in its index-th focus notification from start. */
    fun focusNotification(from: Int): Protos.AudioFocusNotification = Protos.AudioFocusNotification.parseFrom(
        phone.await(GalCore.CONTROL_SERVICE_ID, GalCore.AUDIO_FOCUS_NOTIFICATION, from, 5000).payload
    )

    override fun close() {
        GalManager.get().stopGal()
        waitFor { !GalManager.get().isGalConnected || phone.isEnded }
        phone.close()
    }

    companion object {
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline)
                Thread.sleep(10)
            }
        }
    }
}
