/*
 * Runs a fake phone session against the app. Once the projection is in the foreground, the test
 * hides its window. The phone then requests projected navigation focus. The test waits for the
 * head unit's answer on the control channel and for a projected video focus notification on the
 * video sink service.
 */
package com.jallatec.android.auto.navigation

import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyLoad.ON)
class NavigationManagerTest {
    /**
     * Each test ends the app process after it runs, whatever the outcome.
     */
    @After
    fun end() = HeadUnit.endAppProcess()

    /** The phone asks to navigate while the car shows its own screen: the car grants it and brings the projection to the front. */
    @Test
    fun projectedFocusRequestIsGrantedAndShowsTheProjection() {
        PhoneSession().use { session ->
            val phone = session.phone
            // The window the session opened, then the user goes to the car's home screen.
            PhoneSession.waitFor { ServiceUtil.get().isForeground }
            AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_INVISIBLE")
            PhoneSession.idle()
            // The number of messages received so far marks where the search for replies starts.
            // Focus notifications sent while the session was set up are not matched.
            val from = phone.received().size
            phone.requestNavigationFocus(Protos.NavFocusType.NAV_FOCUS_PROJECTED)

            val focus = phone.await(GalCore.CONTROL_SERVICE_ID, GalCore.NAV_FOCUS_NOTIFICATION, from, 5000)
            assertEquals(Protos.NavFocusType.NAV_FOCUS_PROJECTED, Protos.NavFocusNotification.parseFrom(focus.payload).type)
            PhoneSession.waitFor {
                // The video sink's service id is looked up by name from the phone's services. Only
                // messages after from are scanned for a video focus notification in projected
                // mode.
                phone.received().drop(from).any { it.serviceId == phone.serviceId("video_sink") && it.type == GalCore.VIDEO_FOCUS_NOTIFICATION
                        && Protos.VideoFocusNotification.parseFrom(it.payload).mode == Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED }
            }
        }
    }
}
