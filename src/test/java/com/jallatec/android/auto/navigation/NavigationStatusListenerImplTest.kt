/*
 * Checks how navigation data reaches the head unit's map framework, which records it in its
 * mapEvents list. One test sends a turn from a full phone session and inspects the status, lane
 * and guide events. The other calls NavigationStatusListenerImpl.onStatus directly and checks the
 * status code each input produces.
 */
package com.jallatec.android.auto.navigation

import com.google.android.projection.proto.Protos.NavigationManeuver.NavigationType
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.jallatec.eas.mapsdk.model.response.LanesInfo
import framework.service.HeadUnitFrameworkService.EVENT_CODE
import framework.service.HeadUnitFrameworkService.EVENT_MODEL
import framework.service.HeadUnitFrameworkService.EVENT_UPDATE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyLoad.ON)
class NavigationStatusListenerImplTest {
    /**
     * The framework is read when the test instance is created. Each test clears its mapEvents
     * before acting.
     */
    private val framework = HeadUnit.mapFramework

    @After
    fun end() = HeadUnit.endAppProcess()

    /** The phone's turn-by-turn data reaches the head unit's map as status, lane and guide events. */
    @Test
    fun turnByTurnReachesTheMapFramework() {
        PhoneSession().use { session ->
            framework.mapEvents.clear()
            session.phone.sendNavigation("Main St", NavigationType.TURN_NORMAL_LEFT, 300)
            // Events recorded before this wait were cleared. Window status events can still arrive
            // after it, so the status check below tests membership, not the whole list.
            PhoneSession.waitFor { framework.mapEvents.any { it.code == EVENT_UPDATE } }

            // the window also reports itself (10 foreground, 11 background) as map status
            assertTrue(16 in framework.mapEvents.filter { it.code == EVENT_CODE }.map { it.status })
            // last takes the newest event of each code, so any earlier events with the same code
            // are ignored.
            val lanes = framework.mapEvents.last { it.code == EVENT_MODEL }.model as LanesInfo
            assertTrue(lanes.lanesEnabled)
            assertEquals(listOf(0 to 63), lanes.laneItemList.map { it.laneIndex to it.laneIconId })
            val guide = framework.mapEvents.last { it.code == EVENT_UPDATE }.model as GuidingInfoModel
            assertEquals(102, guide.turnIconId)
            assertEquals("Main St", guide.nextRoadName)
            assertEquals(300, guide.nextTurnDistance)
            assertEquals(3000, guide.remainDistance)
            assertEquals(300, guide.remainTime)
        }
    }

    /** Navigation status: active 16, ended 17, rerouting 9001, anything else -1. */
    @Test
    fun statusMapsToMapStatusCodes() {
        HeadUnit.install()
        RuntimeEnvironment.getApplication()
        HeadUnit.idle()
        framework.mapEvents.clear()
        val listener = NavigationStatusListenerImpl()
        // Inputs 1, 2, 3 and 0 are sent in this order. The expected list follows the same order,
        // so each mapped code lines up with its input.
        listOf(1, 2, 3, 0).forEach(listener::onStatus)
        HeadUnit.idle()

        assertEquals(listOf(16, 17, 9001, -1), framework.mapEvents.map { it.status })
    }
}
