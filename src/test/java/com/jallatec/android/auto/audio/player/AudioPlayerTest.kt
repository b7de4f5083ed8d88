package com.jallatec.android.auto.audio.player

import android.media.AudioTrack
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class])
class AudioPlayerTest {
    private val written = AtomicInteger()
    private val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _ -> written.addAndGet(data.size) }
    private lateinit var session: PhoneSession

    @After
    fun end() {
        ShadowAudioTrack.removeAudioDataListener(listener)
        session.close()
    }

    /** PCM media from the phone is acked frame by frame and written to the media AudioTrack. */
    @Test
    fun pcmMediaIsPlayedAndAcked() {
        ShadowAudioTrack.addAudioDataListener(listener)
        session = PhoneSession()
        val phone = session.phone
        phone.requestAudioFocus(Protos.AudioFocusRequestType.AUDIO_FOCUS_GAIN)
        assertEquals(Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focusNotification(0).state)

        val sink = session.sink(Protos.AudioStreamType.AUDIO_STREAM_MEDIA, Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM)
        val sessionId = phone.sendAudio(sink, 5)
        PhoneSession.waitFor { phone.received().count { it.serviceId == sink && it.type == GalCore.MEDIA_ACK } == 5 }
        val ack = Protos.MediaAck.parseFrom(phone.await(sink, GalCore.MEDIA_ACK, 0, 1000).payload)
        assertEquals(sessionId, ack.sessionId)
        PhoneSession.waitFor { written.get() == 5 * 480 * 2 * 2 }
    }
}
