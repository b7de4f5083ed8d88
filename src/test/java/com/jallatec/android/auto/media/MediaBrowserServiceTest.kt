package com.jallatec.android.auto.media

import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import androidx.media3.common.StarRating
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.google.protobuf.ByteString
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.connect.device.DeviceManagement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's own media session, used where the head unit shows now playing from media sessions
 * instead of its media center: this vehicle's adapter chooses the media center, so the test flips
 * that per-vehicle choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaBrowserServiceTest {

    @Test
    fun controllerSeesNowPlayingAndItsNextReachesThePhone() {
        // use closes the phone session even when an assertion fails.
        PhoneSession().use { session ->
            val strategy = MediaManager::class.java.getDeclaredField("mediacenterStrategy").apply { isAccessible = true }
            // False sends now playing to the app's media session rather than to the media center.
            strategy.setBoolean(MediaManager.getInstance(), false)
            try {
                seeNowPlayingAndSendNext(session)
            } finally {
                // Restored in finally, so a failing step still leaves the flag at true for
                // whatever runs later.
                strategy.setBoolean(MediaManager.getInstance(), true)
            }
        }
    }

    private fun seeNowPlayingAndSendNext(session: PhoneSession) {
        val app = RuntimeEnvironment.getApplication()
        // The service is only created, not bound. The binder that onBind returns is handed to
        // Robolectric for the session-service intent, so the controller's bindService reaches it.
        val service = Robolectric.buildService(MediaBrowserService::class.java).create()
        val component = ComponentName(app, MediaBrowserService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        // The phone projects: the device list says so.
        AppDatabase.getInstance()!!.deviceDao()!!.insertOrUpdate(Device().apply { name = "Pixel"; btAddress = PHONE; wppState = 11 })
        // EVENT_GAL_CONNECT for PHONE marks the phone as connected, next to its row in the device
        // table.
        DeviceManagement.get()!!.updateBluetoothDevice(PHONE, DeviceManagement.EVENT_GAL_CONNECT, null)

        // buildAsync returns a future. Waiting until it is done keeps get() from blocking.
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        PhoneSession.waitFor { future.isDone }
        val controller = future.get()
        // A rating beyond the five stars is shown as five.
        session.phone.send(session.phone.serviceId("media_playback_status"), GalCore.MEDIA_METADATA,
            Protos.MediaPlaybackMetadata.newBuilder().setSong("Session song").setArtist("Artist").setAlbum("Album")
                .setAlbumArt(ByteString.EMPTY).setDurationSeconds(200).setRating(7).build())
        // The test expects this status, state 2 at 5 s, to leave the controller with playWhenReady
        // true.
        session.phone.send(session.phone.serviceId("media_playback_status"), GalCore.MEDIA_PLAYBACK_STATUS,
            Protos.MediaPlaybackStatusReport.newBuilder().setState(2).setMediaSource("StandInPhone").setPlaybackSeconds(5).build())
        // Metadata reaches the controller asynchronously, so the test waits for the title before
        // it checks the other fields.
        PhoneSession.waitFor { controller.mediaMetadata.title == "Session song" }
        // Rating 7 was sent and five stars out of five are expected: the rating is capped at the
        // top of the scale.
        assertEquals(StarRating(5, 5f), controller.mediaMetadata.userRating)
        assertEquals(true, controller.playWhenReady)

        // The controller's next goes through the session to the phone, where it must show up as
        // KEYCODE_MEDIA_NEXT among the keys pressed down.
        controller.seekToNext()
        PhoneSession.waitFor { KeyEvent.KEYCODE_MEDIA_NEXT in session.keysDown() }
        // The controller is released before the service is destroyed.
        controller.release()
        service.destroy()
    }

    private companion object {
        /**
         * The same address is used for the device row and for the DeviceManagement event.
         */
        const val PHONE = "AA:BB:CC:DD:EE:01"
    }
}
