/*
 * Checks that the car microphone streams audio to the phone's voice assistant only while the phone
 * keeps it open. The phone opens the microphone and reads back the response, then waits for at
 * least two media frames. The first frame has to carry the response's session id and at least 8192
 * bytes. After the phone closes the microphone, the frame count must stay the same across a later
 * 600 ms window.
 */
package com.jallatec.android.auto.audio.mic

import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MicrophoneRecorderTest {
    private lateinit var session: PhoneSession

    @After
    fun end() = session.close()

    /** The phone's voice assistant opens the car microphone, gets its frames, and closes it. */
    @Test
    fun microphoneSendsFramesWhileOpen() {
        // The session is created inside the test, so the @After close ends the same session that
        // the test used.
        session = PhoneSession()
        val phone = session.phone
        val source = phone.serviceId("audio_source")
        phone.requestMicrophone(true)
        // The response's session id is kept so it can be compared with the frames that follow.
        val opened = Protos.MicrophoneResponse.parseFrom(phone.await(source, GalCore.MICROPHONE_RESPONSE, 0, 5000).payload)
        // Waiting for two frames shows that streaming has gone on past a single frame.
        PhoneSession.waitFor { session.count(source, GalCore.MEDIA_DATA) >= 2 }
        val frame = Protos.MediaData.parseFrom(phone.await(source, GalCore.MEDIA_DATA, 0, 0).payload)
        assertEquals(opened.sessionId, frame.sessionId)
        assertTrue(frame.data.size() >= 8192)

        phone.requestMicrophone(false)
        // The first pause lets frames already on their way arrive; any frame counted after the
        // second pause would mean sending went on after the close.
        Thread.sleep(600)
        val sent = session.count(source, GalCore.MEDIA_DATA)
        Thread.sleep(600)
        assertEquals(sent, session.count(source, GalCore.MEDIA_DATA))
    }
}
