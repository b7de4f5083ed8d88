/*
 * Thin accessors that pull the step list, the destination distances and the current step distance
 * out of Android Auto navigation protobuf messages.
 */
package com.jallatec.android.auto.navigation.utils

import com.google.android.projection.proto.Protos.NavigationCurrentPosition
import com.google.android.projection.proto.Protos.NavigationDestinationDistance
import com.google.android.projection.proto.Protos.NavigationState
import com.google.android.projection.proto.Protos.NavigationStep
import com.google.android.projection.proto.Protos.NavigationStepDistance
import kotlin.jvm.JvmStatic

object NavigationDataParseUtil {

    /**
     * The return types are nullable, but protobuf getters return an empty list or a default
     * message for unset fields, so callers also need to check for empty.
     */
    @JvmStatic
    fun parseStepList(navigationState: NavigationState): List<NavigationStep>? {
        return navigationState.stepsList
    }

    fun parseDestinationList(currentPosition: NavigationCurrentPosition): List<NavigationDestinationDistance>? {
        return currentPosition.destinationDistancesList
    }

    fun parseStepDistance(currentPosition: NavigationCurrentPosition): NavigationStepDistance? {
        return currentPosition.stepDistance
    }
}
