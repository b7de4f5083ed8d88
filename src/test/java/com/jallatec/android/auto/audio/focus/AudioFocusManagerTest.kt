/*
 * Checks how the app relays audio focus to the connected phone when head-unit apps take or give up
 * focus, when the phone itself asks for or releases it, when the car's own voice recognition runs,
 * and when a call rings on the car. Each test opens a phone session in which the phone already
 * holds full focus. It then reads the focus notifications the car sends, by index in the order
 * they were sent, counting from that first grant as index 0.
 */
package com.jallatec.android.auto.audio.focus

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusInfo
import android.media.AudioManager
import android.telephony.TelephonyManager
import com.google.android.projection.proto.Protos.AudioFocusRequestType
import com.google.android.projection.proto.Protos.AudioFocusStateType
import com.google.android.projection.proto.Protos.CallAvailability
import com.google.android.projection.proto.Protos.NavFocusType
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.connect.gal.GalManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The phone's audio focus against the car's own sources, the car's voice control and calls. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AudioFocusManagerTest {
    /**
     * Opened fresh for each test and closed after it, which also ends the app process.
     */
    private lateinit var session: PhoneSession

    @Before
    fun start() {
        session = PhoneSession()
        // Every test begins with the phone holding full focus; the car's answer to this request is
        // notification 0.
        session.phone.requestAudioFocus(AudioFocusRequestType.AUDIO_FOCUS_GAIN)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focus(0))
    }

    @After
    fun end() = session.close()

    /**
     * Fetched anew on every use; the !! fails the test if the audio manager has no focus manager
     * after the session start.
     */
    private val focusManager get() = AndroidAutoAudioManager.get().audioFocusManager!!

    /** The framework's report of a focus change of another head-unit app. */
    private fun carApp(usage: Int, gain: Int) =
        AudioFocusInfo(AudioAttributes.Builder().setUsage(usage).build(), 1000, "car", "com.car.app", gain, 0, 0, 35)

    @Test
    fun carGuidanceDucksThePhoneAndCarMusicTakesOver() {
        // Usage 12 is AudioAttributes' navigation-guidance usage; a transient request that allows
        // ducking is passed to the phone as a duckable transient loss.
        val guidance = carApp(12, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        focusManager.onAudioFocusGrant(guidance, AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK, session.focus(1))
        // Once the guidance gives up focus, the phone gets full focus back as notification 2.
        focusManager.onAudioFocusLoss(guidance, true)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focus(2))

        // Usage 1, the media usage, with a full gain takes focus away from the phone entirely.
        focusManager.onAudioFocusGrant(carApp(1, AudioManager.AUDIOFOCUS_GAIN), AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS, session.focus(3))
    }

    @Test
    fun focusTheCarDuckedIsGivenBackWhenThePhoneReleasesIt() {
        // The usage this app requests for media focus, so the report below is about the app's own
        // focus.
        val usage = AdapterManager.get().audioAdapter.mediaFocusUsage
        val app = RuntimeEnvironment.getApplication()
        // Reports that the app's own full-gain focus was ducked by another source; the car relays
        // nothing for this, so the next notification comes from the release.
        focusManager.onAudioFocusLoss(
            AudioFocusInfo(AudioAttributes.Builder().setUsage(usage).build(), 1000, "aa", app.packageName,
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, 0, 35), false
        )
        // When the phone releases focus, it is told LOSS, and the app gives up its own focus with
        // the same usage; the abandon happens asynchronously, hence the wait.
        session.phone.requestAudioFocus(AudioFocusRequestType.AUDIO_FOCUS_RELEASE)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS, session.focus(1))
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        PhoneSession.waitFor { shadowOf(audioManager).lastAbandonedAudioFocusRequest?.audioAttributes?.usage == usage }
    }

    @Test
    fun transientRequestsUseTheNaviUsageAndCarVoicePausesThePhone() {
        // Projected navigation focus appears in GalManager as navFocusType 2, and the test waits
        // for it so the next request sees it.
        session.phone.requestNavigationFocus(NavFocusType.NAV_FOCUS_PROJECTED)
        PhoneSession.waitFor { GalManager.get().navFocusType == 2 }
        // A transient request while navigation is projected makes the app ask the head unit for
        // focus with usage 12 and a transient duration.
        session.phone.requestAudioFocus(AudioFocusRequestType.AUDIO_FOCUS_GAIN_TRANSIENT)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN_TRANSIENT, session.focus(1))
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val request = shadowOf(audioManager).lastAudioFocusRequest
        assertEquals(12, request.audioFocusRequest.audioAttributes.usage)
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint)

        session.phone.requestAudioFocus(AudioFocusRequestType.AUDIO_FOCUS_GAIN)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focus(2))
        // While the car's voice recognition runs the phone has a transient loss, and when it stops
        // the phone gets full focus back.
        AndroidAutoAudioManager.get().setNativeVrStatus(true)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, session.focus(3))
        AndroidAutoAudioManager.get().setNativeVrStatus(false)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focus(4))
    }

    @Test
    fun aCallOnTheCarTakesTheFocusUntilItEnds() {
        // Broadcasts the phone state and then runs the main looper, so the receiver has handled it
        // before the test goes on.
        fun callState(state: String) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
            )
            PhoneSession.idle()
        }
        // Waits until more than index call-availability frames have arrived and returns the
        // available flag of the one at that index.
        fun callAvailable(index: Int): Boolean {
            PhoneSession.waitFor { session.count(GalCore.CONTROL_SERVICE_ID, GalCore.CALL_AVAILABILITY) > index }
            val frames = session.phone.received().filter { it.serviceId == 0 && it.type == GalCore.CALL_AVAILABILITY }
            return CallAvailability.parseFrom(frames[index].payload).available
        }
        // Ringing marks calls as unavailable and takes focus from the phone for the time being.
        callState(TelephonyManager.EXTRA_STATE_RINGING)
        assertEquals(false, callAvailable(0))
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, session.focus(1))
        // While the call lasts, a request for full focus from the phone is answered with LOSS.
        session.phone.requestAudioFocus(AudioFocusRequestType.AUDIO_FOCUS_GAIN)
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS, session.focus(2))

        // Idle marks calls as available again and gives the phone full focus back.
        callState(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(true, callAvailable(1))
        assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN, session.focus(3))
    }
}
