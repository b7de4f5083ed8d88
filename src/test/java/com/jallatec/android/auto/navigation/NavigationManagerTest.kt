package com.jallatec.android.auto.navigation

import com.google.android.projection.proto.Protos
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyLoad.ON)
class NavigationManagerTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    /** The phone asks to navigate: the car grants it and brings the projection to the front. */
    @Test
    fun projectedFocusRequestIsGrantedAndShowsTheProjection() {
        PhoneSession().use { session ->
            val phone = session.phone
            val from = phone.received().size
            phone.requestNavigationFocus(Protos.NavFocusType.NAV_FOCUS_PROJECTED)

            val focus = phone.await(GalCore.CONTROL_SERVICE_ID, GalCore.NAV_FOCUS_NOTIFICATION, from, 5000)
            assertEquals(Protos.NavFocusType.NAV_FOCUS_PROJECTED, Protos.NavFocusNotification.parseFrom(focus.payload).type)
            PhoneSession.waitFor { session.count(phone.serviceId("video_sink"), GalCore.VIDEO_FOCUS_NOTIFICATION) > 0 }
            val video = phone.received().last { it.serviceId == phone.serviceId("video_sink") && it.type == GalCore.VIDEO_FOCUS_NOTIFICATION }
            assertEquals(Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED, Protos.VideoFocusNotification.parseFrom(video.payload).mode)
        }
    }
}
