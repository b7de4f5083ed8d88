/*
 * Sends three navigation status reports to the head unit's map framework during a fake phone
 * session. It checks that exactly one new navigation focus notification reaches the phone and that
 * its type is native.
 */
package com.jallatec.android.auto.navigation.focus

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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The head unit's own map takes navigation back from the phone when it starts guiding. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyLoad.ON)
class NaviServiceFocusImplTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    @Test
    fun anotherMapStartingToGuideTakesNavigationFromThePhone() {
        PhoneSession().use { session ->
            val from = session.count(GalCore.CONTROL_SERVICE_ID, GalCore.NAV_FOCUS_NOTIFICATION)
            // neither the projection's own guidance nor a map that is not guiding counts
            HeadUnit.mapFramework.notifyNaviStatus(RuntimeEnvironment.getApplication().packageName, 1, 3)
            HeadUnit.mapFramework.notifyNaviStatus("com.headunit.navi", 2, 3)
            // Of the three reports, only this one comes from another package with 1 as the second
            // argument. The two before it each differ from it in one of those two values.
            HeadUnit.mapFramework.notifyNaviStatus("com.headunit.navi", 1, 3)

            // The wait only shows that at least one notification arrived after from.
            PhoneSession.waitFor { session.count(GalCore.CONTROL_SERVICE_ID, GalCore.NAV_FOCUS_NOTIFICATION) > from }
            // The pause gives any further notification time to arrive, so the exact count below
            // can catch a second send.
            Thread.sleep(200)
            // The filter runs over the full received list, so the expected size is from plus one.
            val sent = session.phone.received().filter { it.serviceId == GalCore.CONTROL_SERVICE_ID && it.type == GalCore.NAV_FOCUS_NOTIFICATION }
            assertEquals(from + 1, sent.size)
            assertEquals(Protos.NavFocusType.NAV_FOCUS_NATIVE, Protos.NavFocusNotification.parseFrom(sent.last().payload).type)
        }
    }
}
