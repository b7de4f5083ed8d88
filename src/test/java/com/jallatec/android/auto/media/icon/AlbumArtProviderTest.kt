package com.jallatec.android.auto.media.icon

import android.net.Uri
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlbumArtProviderTest {

    /** The cover the phone sends is cached and served to the media center through the provider. */
    @Test
    fun coverIsServedToTheMediaCenter() {
        // use closes the session when the block ends, including when an assertion fails inside it.
        PhoneSession().use { session ->
            val app = RuntimeEnvironment.getApplication()
            val center = HeadUnit.mediaCenter
            val client = center.getClient(app.packageName)!!
            val cover = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 7, 8, 9)
            session.phone.sendMedia("Cover song", "Artist", "Album", cover, 2, 1)
            PhoneSession.waitFor { center.readPlaybackText(client, 1) == "Cover song" }
            // The cover is written in the background; the next update carries its address.
            PhoneSession.waitFor {
                // Sending from inside the waitFor block repeats the update on each poll. That way
                // the test does not depend on how long the background write of the cover takes.
                session.phone.sendMedia("Cover song", "Artist", "Album", cover, 2, 2)
                center.readPlaybackText(client, 6)?.startsWith("content://") == true
            }
            val uri = Uri.parse(center.readPlaybackText(client, 6))
            assertArrayEquals(cover, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        }
    }
}
