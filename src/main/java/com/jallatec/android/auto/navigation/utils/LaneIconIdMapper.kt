/*
 * Maps an Android Auto lane direction to an instrument icon id through
 * NavigationDataLogicManager's laneIconIdMap; it returns -1 for a null direction or an unmatched
 * key.
 */
package com.jallatec.android.auto.navigation.utils

import com.jallatec.android.auto.navigation.NavigationDataLogicManager
import com.google.android.projection.proto.Protos.NavigationLane.LaneDirection
import kotlin.jvm.JvmStatic

object LaneIconIdMapper {

    @JvmStatic
    fun getInstrumentIdFromLaneDirection(laneDirection: LaneDirection?): Int {
        if (laneDirection == null) return -1
        val isDriveAble = laneDirection.isHighlighted
        val shape = laneDirection.shape
        // The key is the shape's enum name plus "_DRIVABLE" when the lane is highlighted, or
        // "_NOT_DRIVABLE" when it is not.
        val key: String = shape.toString() + if (isDriveAble) "_DRIVABLE" else "_NOT_DRIVABLE"
        val value =
            NavigationDataLogicManager.get().laneIconIdMap
                .get(key)

        return value ?: -1
    }

}
