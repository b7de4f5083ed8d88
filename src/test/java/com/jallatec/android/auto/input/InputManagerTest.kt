package com.jallatec.android.auto.input

import android.os.Looper
import android.view.KeyEvent
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.PhoneSession.Companion.waitFor
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The voice hard key of the steering wheel, sent to the phone as SEARCH. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class InputManagerTest {
    /**
     * Created in start() and closed in end(), so every test runs against its own phone session.
     */
    private lateinit var session: PhoneSession

    @Before
    fun start() {
        session = PhoneSession()
    }

    @After
    fun end() = session.close()

    /** (keyCode, down, longPress) of each key the car sent to the phone. */
    private fun keys() = session.phone.received()
        .filter { it.serviceId == session.phone.serviceId("input_source") && it.type == GalCore.INPUT_REPORT }
        .map { Protos.InputReport.parseFrom(it.payload).key }.filter { it.hasKeyCode() }
        .map { Triple(it.keyCode, it.down, it.longPress) }

    @Test
    fun vrKeyDuringAVoiceSessionIsPressedAndReleasedOnThePhone() {
        // The key is pressed only after the app has taken the start of the voice session, which
        // shows as voiceSessionState 1.
        session.phone.notifyVoiceSession(Protos.VoiceSessionStatus.VOICE_SESSION_START)
        waitFor { AndroidAutoAudioManager.get().voiceSessionState == 1 }
        // Setting VR_KEY to 1 and then to 2 should give one SEARCH down and one SEARCH up, neither
        // of them a long press.
        HeadUnit.car.setProperty(VR_KEY, 0, 1)
        HeadUnit.car.setProperty(VR_KEY, 0, 2)
        // Waiting for both reports keeps the assertion from comparing a list that is still partly
        // filled.
        waitFor { keys().size == 2 }
        assertEquals(listOf(Triple(KeyEvent.KEYCODE_SEARCH, true, false), Triple(KeyEvent.KEYCODE_SEARCH, false, false)), keys())
    }

    /** Outside a voice session a short press sends nothing; a 500 ms hold starts voice with one long press. */
    @Test
    fun vrKeyOutsideAVoiceSessionOnlyActsWhenHeld() {
        // Here voiceSessionState must read 2 before any key is pressed.
        session.phone.notifyVoiceSession(Protos.VoiceSessionStatus.VOICE_SESSION_END)
        waitFor { AndroidAutoAudioManager.get().voiceSessionState == 2 }
        val input = InputManager.get()
        // A quick down and up with no looper time in between is a short press, and it sends
        // nothing: only two reports are expected in the end.
        input.handlerKeyEvent(InputManager.KEYCODE_VR, true)
        input.handlerKeyEvent(InputManager.KEYCODE_VR, false)
        input.handlerKeyEvent(InputManager.KEYCODE_VR, true)
        // Moving the main looper 500 ms on while the key is held is what turns the second press
        // into a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { keys().size == 2 }
        // Releasing after the hold gives the SEARCH up report, with longPress false.
        input.handlerKeyEvent(InputManager.KEYCODE_VR, false)
        assertEquals(listOf(Triple(KeyEvent.KEYCODE_SEARCH, true, true), Triple(KeyEvent.KEYCODE_SEARCH, false, false)), keys())
    }

    /**
     * VR_KEY is the property id that the tests set on HeadUnit.car.
     */
    companion object {
        /** The vendor's VR key signal (group 2, 1090651392) as the car service serves it. */
        const val VR_KEY = 0x21E00500
    }
}
