/*
 * Checks the icon ids that LaneIconIdMapper returns for lane directions, each built from a shape
 * and a highlight flag. It also covers -1 for an unknown shape and for null.
 */
package com.jallatec.android.auto.navigation.utils

import com.google.android.projection.proto.Protos.NavigationLane.LaneDirection
import com.google.android.projection.proto.Protos.NavigationLane.LaneDirection.Shape
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaneIconIdMapperTest {
    /**
     * Only shape and highlight are set on the lane direction, so the mapping is tested on these
     * two inputs alone.
     */
    private fun id(shape: Shape, highlighted: Boolean) = LaneIconIdMapper.getInstrumentIdFromLaneDirection(
        LaneDirection.newBuilder().setShape(shape).setIsHighlighted(highlighted).build()
    )

    /** A highlighted lane is a drivable one and has its own icon. */
    @Test
    fun laneShapesMapToDrivableAndNotDrivableIcons() {
        assertEquals(63, id(Shape.STRAIGHT, true))
        assertEquals(0, id(Shape.STRAIGHT, false))
        assertEquals(64, id(Shape.NORMAL_LEFT, true))
        assertEquals(8, id(Shape.U_TURN_RIGHT, false))
        assertEquals(110, id(Shape.SHARP_RIGHT, true))
        assertEquals(109, id(Shape.SHARP_RIGHT, false))
        // UNKNOWN gives -1 even when highlighted.
        assertEquals(-1, id(Shape.UNKNOWN, true))
        assertEquals(-1, LaneIconIdMapper.getInstrumentIdFromLaneDirection(null))
    }
}
