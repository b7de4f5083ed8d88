/*
 * Checks the icon ids that TBTIconIdMapper returns for maneuvers. It covers plain types,
 * roundabout types whose icon depends on the exit number, and angled roundabout types whose icon
 * depends on the exit angle. Unknown, out-of-range and null input give -1.
 */
package com.jallatec.android.auto.navigation.utils

import com.google.android.projection.proto.Protos.NavigationManeuver
import com.google.android.projection.proto.Protos.NavigationManeuver.NavigationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TBTIconIdMapperTest {
    /**
     * Exit number and angle default to 0. The cases that leave them out expect the type's own icon
     * instead of a numbered or angled one.
     */
    private fun id(type: NavigationType, exitNumber: Int = 0, exitAngle: Int = 0) =
        TBTIconIdMapper.getInstrumentIdFromNaviManeuver(
            NavigationManeuver.newBuilder().setType(type)
                .setRoundaboutExitNumber(exitNumber).setRoundaboutExitAngle(exitAngle).build()
        )

    @Test
    fun maneuversMapToInstrumentIconIds() {
        assertEquals(102, id(NavigationType.TURN_NORMAL_LEFT))
        assertEquals(149, id(NavigationType.KEEP_LEFT))
        assertEquals(192, id(NavigationType.DEPART))
        assertEquals(115, id(NavigationType.DESTINATION))
        assertEquals(201, id(NavigationType.DESTINATION_STRAIGHT))
        assertEquals(-1, id(NavigationType.UNKNOWN))
        assertEquals(-1, TBTIconIdMapper.getInstrumentIdFromNaviManeuver(null))
    }

    /** Numbered exits use the exit's own icon; both counter-clockwise types share one set. */
    @Test
    fun roundaboutExitNumbersPickNumberedIcons() {
        assertEquals(133, id(NavigationType.ROUNDABOUT_EXIT_CW, exitNumber = 3))
        assertEquals(130, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW, exitNumber = 10))
        assertEquals(183, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW))
        // Exit 10 still maps to an icon, but exit 11 gives -1.
        assertEquals(-1, id(NavigationType.ROUNDABOUT_EXIT_CW, exitNumber = 11))
    }

    /** Exit angles fall into 45-degree buckets, closed above; no angle falls back to the plain type. */
    @Test
    fun roundaboutExitAnglesPickBucketIcons() {
        assertEquals(0x90, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE, exitAngle = 90))
        // With 45-degree buckets, 112 and 113 fall on either side of a boundary. 112 gets the same
        // id as 90, while 113 gets a different one.
        assertEquals(0x90, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE, exitAngle = 112))
        assertEquals(0xFE, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE, exitAngle = 113))
        assertEquals(0x70, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE, exitAngle = 180))
        assertEquals(229, id(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE))
    }
}
