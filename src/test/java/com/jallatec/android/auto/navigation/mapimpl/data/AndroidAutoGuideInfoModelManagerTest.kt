/*
 * Feeds one navigation state, a right turn on a named road, and then two positions into the
 * AndroidAutoGuideInfoModelManager singleton. The resulting guide info must keep the state's road
 * and icon and take its distance from the latest position.
 */
package com.jallatec.android.auto.navigation.mapimpl.data

import com.google.android.projection.proto.Protos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidAutoGuideInfoModelManagerTest {
    /**
     * Builds a position with only the step distance set, in meters; every other field keeps its
     * default.
     */
    private fun position(meters: Int) = Protos.NavigationCurrentPosition.newBuilder()
        .setStepDistance(Protos.NavigationStepDistance.newBuilder()
            .setDistance(Protos.NavigationDistance.newBuilder().setMeters(meters)))
        .build()

    /** Positions come far more often than states: each one updates the last guide info. */
    @Test
    fun positionsWithoutNewStateKeepUpdatingTheGuideInfo() {
        val manager = AndroidAutoGuideInfoModelManager.get()
        manager.updateNavigationState(0, Protos.NavigationState.newBuilder().addSteps(
            Protos.NavigationStep.newBuilder()
                .setRoad(Protos.NavigationRoad.newBuilder().setName("Ring Road"))
                .setManeuver(Protos.NavigationManeuver.newBuilder()
                    .setType(Protos.NavigationManeuver.NavigationType.TURN_NORMAL_RIGHT))
        ).build())
        manager.updateNavigationCurrentPosition(position(500))
        manager.updateNavigationCurrentPosition(position(420))

        val info = manager.getInfo()!!
        // The result is 420, not 500, because the second position replaces the first.
        assertEquals(420, info.nextTurnDistance)
        assertEquals(103, info.turnIconId)
        assertEquals("Ring Road", info.nextRoadName)
    }
}
