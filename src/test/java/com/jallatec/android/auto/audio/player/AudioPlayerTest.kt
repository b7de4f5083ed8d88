/*
 * Checks that audio frames sent by a simulated phone reach Android AudioTracks: raw PCM directly,
 * and AAC through a shadowed decoder. Each test calls start() first, which hooks a listener into
 * every AudioTrack write and opens a PhoneSession that holds the audio focus. The listener tallies
 * the bytes written and the track usages seen. Tests then wait until those tallies hit byte counts
 * worked out from frame length, sample rate, channel count and sample size. end() unhooks the
 * listener and closes the session.
 */
package com.jallatec.android.auto.audio.player

import android.content.Context
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaFormat
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.google.protobuf.ByteString
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AudioPlayerTest {
    /**
     * Running total of bytes written to any AudioTrack. The write listener bumps it while the test
     * thread polls it in PhoneSession.waitFor, so it is atomic.
     */
    private val written = AtomicInteger()
    /**
     * Set of every AudioAttributes usage of a track that received data. A test that expects a
     * single track checks that the set holds exactly one value.
     */
    private val usages = CopyOnWriteArraySet<Int>()
    private val listener = ShadowAudioTrack.OnAudioDataWrittenListener { track: AudioTrack, data: ByteArray, _ ->
        usages.add(track.audioAttributes.usage)
        written.addAndGet(data.size)
    }
    private lateinit var session: PhoneSession

    @After
    fun end() {
        // The audio data listener is registered statically on ShadowAudioTrack. Without removing
        // it, it would keep counting writes in later tests.
        ShadowAudioTrack.removeAudioDataListener(listener)
        session.close()
    }

    private fun start() {
        // The listener is added before the session exists, so no early frame write is missed.
        ShadowAudioTrack.addAudioDataListener(listener)
        session = PhoneSession()
        session.phone.requestAudioFocus(Protos.AudioFocusRequestType.AUDIO_FOCUS_GAIN)
        // focus is given the number of focus notifications already seen. CallReceiverTest passes a
        // count taken beforehand in the same way, so 0 asks for the first one, which must grant
        // focus before any audio is sent.
        assertEquals(Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focus(0))
    }

    /** PCM media from the phone is acked frame by frame and written to the media AudioTrack. */
    @Test
    fun pcmMediaIsPlayedAndAcked() {
        start()
        val sink = session.sink(Protos.AudioStreamType.AUDIO_STREAM_MEDIA, Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM)
        // sendAudio returns the session id that the acks must echo.
        val sessionId = session.phone.sendAudio(sink, 5)
        // Each of the 5 frames is acked separately, so the count reaches exactly 5.
        PhoneSession.waitFor { session.count(sink, GalCore.MEDIA_ACK) == 5 }
        assertEquals(sessionId, Protos.MediaAck.parseFrom(session.phone.await(sink, GalCore.MEDIA_ACK, 0, 0).payload).sessionId)
        // 5 frames of 10 ms, 48 kHz stereo 16 bit.
        PhoneSession.waitFor { written.get() == 5 * 480 * 2 * 2 }
        // Only usage 1 appears, meaning every byte went to the media track and none to another.
        assertEquals(setOf(1), usages)
    }

    /** Guidance plays on the navigation track under navigation focus, which it gives back at its end. */
    @Test
    fun guidancePlaysOnTheNaviTrackAndReleasesItsFocus() {
        start()
        val sink = session.sink(Protos.AudioStreamType.AUDIO_STREAM_GUIDANCE, Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM)
        val sessionId = session.phone.sendAudio(sink, 3)
        // 3 frames of 10 ms, 48 kHz mono 16 bit.
        PhoneSession.waitFor { written.get() == 3 * 480 * 2 }
        // Only usage 12 appears, so guidance did not leak onto the media track.
        assertEquals(setOf(12), usages)
        // Ending the stream is what should make the player give back the navigation focus it took.
        session.phone.stopAudio(sink, sessionId)
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The abandoned request must carry usage 12, the guidance usage. Its presence shows that
        // this exact request was abandoned, not just some focus.
        PhoneSession.waitFor { shadowOf(audioManager).lastAbandonedAudioFocusRequest?.audioAttributes?.usage == 12 }
    }

    /** AAC media goes through the decoder, codec config first, and the decoded PCM is played. */
    @Test
    fun aacMediaIsDecodedAfterItsCodecConfig() {
        val inputs = CopyOnWriteArrayList<ByteArray>()
        // Registered before start() so the decoder exists when the player asks for one. Each
        // decoder input is copied into inputs, and each call produces 4096 zero bytes of output.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(1024, 4096) { input, output ->
            inputs.add(ByteArray(input.remaining()).also { input.get(it) })
            output.put(ByteArray(4096))
        })
        start()
        val phone = session.phone
        val sink = session.sink(Protos.AudioStreamType.AUDIO_STREAM_MEDIA, Protos.MediaCodecType.MEDIA_CODEC_AUDIO_AAC_LC)
        // Setup and start with session id 1 come before any data, as the player needs them to pick
        // the codec and accept frames.
        phone.send(sink, GalCore.MEDIA_SETUP, Protos.MediaSetup.newBuilder().setCodecType(Protos.MediaCodecType.MEDIA_CODEC_AUDIO_AAC_LC).build())
        phone.send(sink, GalCore.MEDIA_START, Protos.MediaStart.newBuilder().setSessionId(1).build())
        phone.send(sink, GalCore.MEDIA_CODEC_CONFIG, Protos.MediaData.newBuilder().setData(ByteString.copyFrom(byteArrayOf(0x11, 0x90.toByte()))).build())
        for (i in 1..3) {
            // Each frame is 200 bytes all set to its index i, so the order can be checked in the
            // decoder inputs.
            phone.send(sink, GalCore.MEDIA_DATA, Protos.MediaData.newBuilder().setSessionId(1).setTimestamp(i * 21333L)
                .setData(ByteString.copyFrom(ByteArray(200) { i.toByte() })).build())
        }
        // 3 acks for the data frames, and 4 decoder inputs: the config plus three frames.
        PhoneSession.waitFor { session.count(sink, GalCore.MEDIA_ACK) == 3 && inputs.size == 4 }
        // The config is the first thing the decoder sees.
        assertArrayEquals(byteArrayOf(0x11, 0x90.toByte()), inputs[0])
        // The fourth input is frame 3 (all bytes 3), so frames reach the decoder in the order they
        // were sent.
        assertArrayEquals(ByteArray(200) { 3 }, inputs[3])
        // Only the three data frames' outputs are expected on the track: 3 × 4096 = 12288 bytes.
        PhoneSession.waitFor { written.get() == 3 * 4096 }
    }
}
