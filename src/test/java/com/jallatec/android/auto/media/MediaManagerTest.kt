package com.jallatec.android.auto.media

import android.media.AudioAttributes
import android.media.AudioFocusInfo
import android.media.AudioManager
import com.jallatec.android.auto.adapter.MediaCenterAdapterImpl
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaManagerTest {

    /** When the projected media gets the car's media focus, the app becomes the media center's source. */
    @Test
    fun mediaFocusMakesTheAppTheMediaSource() {
        PhoneSession().use {
            val app = RuntimeEnvironment.getApplication()
            // The client package is the app's own, and the requested gain is AUDIOFOCUS_GAIN.
            val grant = AudioFocusInfo(AudioAttributes.Builder().setUsage(45).build(), 1000, "aa", app.packageName, AudioManager.AUDIOFOCUS_GAIN, 0, 0, 35)
            // The grant callback is called directly, not reached through AudioManager.
            AndroidAutoAudioManager.get().audioFocusManager!!.onAudioFocusGrant(grant, AudioManager.AUDIOFOCUS_REQUEST_GRANTED)

            // The !! fails the test when the media center has no focus client.
            val client = HeadUnit.mediaCenter.getFocusClient()!!
            assertArrayEquals(intArrayOf(MediaCenterAdapterImpl.SOURCE_TYPE), client.ids)
            // The cast is needed because isAndroidAutoSource exists only on
            // MediaCenterAdapterImpl.
            assertTrue((AdapterManager.get().mediaCenterAdapter as MediaCenterAdapterImpl).isAndroidAutoSource())
        }
    }
}
