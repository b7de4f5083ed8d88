/*
 * Checks the link between the connected phone and the head unit's media center: media metadata
 * that the phone sends shows up as the client's playback text and delay, and a control sent from
 * the media center comes back to the phone as a key press. A second case sends a raw selection
 * with no media and expects a result of 0 rather than a crash.
 */
package com.jallatec.android.auto.adapter

import android.os.Parcel
import android.view.KeyEvent
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import jallatec.xsf.mediacenter.MediaCenterSvc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Now playing in the head unit's media center, and the media center's controls going to the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaCenterAdapterImplTest {
    private lateinit var session: PhoneSession
    private lateinit var client: MediaCenterSvc.Client
    private val center = HeadUnit.mediaCenter

    @Before
    fun start() {
        session = PhoneSession()
        // The client is looked up by this app's package name; the !! fails the test if the app has
        // not registered with the media center.
        client = center.getClient(RuntimeEnvironment.getApplication().packageName)!!
    }

    @After
    fun end() = session.close()

    @Test
    fun nowPlayingShowsInTheMediaCenterAndItsNextReachesThePhone() {
        // Sends title, artist, album, artwork bytes and two numbers; the last one, 30, is expected
        // to show up as a delay of 30000.
        session.phone.sendMedia("Next song", "Artist", "Album", byteArrayOf(1, 2, 3), 2, 30)
        // Index 1 of the playback text holds the title, and index 2 the artist.
        PhoneSession.waitFor { center.readPlaybackText(client, 1) == "Next song" && client.delay == 30000L }
        assertEquals("Artist", center.readPlaybackText(client, 2))

        // Control 3 is accepted, and the phone then receives a KEYCODE_MEDIA_NEXT down event.
        assertTrue(center.sendControl(client, 3))
        PhoneSession.waitFor { KeyEvent.KEYCODE_MEDIA_NEXT in session.keysDown() }
    }

    /** A media selection that carries no media (presence flag 0) is refused, not a crash. */
    @Test
    fun selectingWithoutMediaIsRefused() {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken(MediaCenterSvc.CLIENT_DESCRIPTOR)
        // Only the presence flag 0 follows the token, with no media data after it.
        data.writeInt(0)
        // Flags 0 makes this a synchronous call, so the reply is filled before transact returns.
        client.callback.transact(9, data, reply, 0)
        // Throws if the service wrote an exception, so reaching the next line means it answered
        // normally.
        reply.readException()
        assertEquals(0, reply.readInt())
    }
}
