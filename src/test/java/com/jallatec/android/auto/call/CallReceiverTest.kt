/*
 * Checks that a ringing call on the car's own phone line makes the app tell the projected phone it
 * has lost audio focus for now. The phone state change is sent as a system broadcast. The test
 * then reads the focus notification that follows it on the control channel.
 */
package com.jallatec.android.auto.call

import android.content.Intent
import android.telephony.TelephonyManager
import com.google.android.projection.proto.Protos.AudioFocusStateType
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A call on the car's own phone line takes the audio focus from the projected phone until it ends. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyLoad.ON)
class CallReceiverTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    /**
     * Sends the telephony state-change broadcast with the given state. Whatever receiver the app
     * has registered for it handles the broadcast.
     */
    private fun callState(state: String) = RuntimeEnvironment.getApplication().sendBroadcast(
        Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
    )

    @Test
    fun aRingingCallTakesTheFocusFromThePhone() {
        // use closes the session even if the assertion fails.
        PhoneSession().use { session ->
            val sent = session.count(GalCore.CONTROL_SERVICE_ID, GalCore.AUDIO_FOCUS_NOTIFICATION)
            callState(TelephonyManager.EXTRA_STATE_RINGING)
            // Transient loss, not a full loss: the phone should get focus back when the call ends.
            assertEquals(AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, session.focus(sent))
        }
    }
}
