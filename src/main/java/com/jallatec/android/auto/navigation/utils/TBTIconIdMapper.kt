/*
 * Turns a navigation maneuver into an instrument turn-icon id. Most types are looked up in
 * NavigationDataLogicManager's tBTIconIdMap by the type's enum name. Roundabout exit types with a
 * positive exit number use the exit type name plus the number as the key. The two angled
 * roundabout types choose a fixed id from eight exit-angle bands instead of using the map. A null
 * maneuver or a key missing from the map gives -1.
 */
package com.jallatec.android.auto.navigation.utils

import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.NavigationDataLogicManager
import com.google.android.projection.proto.Protos.NavigationManeuver
import com.google.android.projection.proto.Protos.NavigationManeuver.NavigationType
import kotlin.jvm.JvmStatic

object TBTIconIdMapper {
    private const val loggable = false
    private const val TAG = "TBTIconIdMapper"

    @JvmStatic
    fun getInstrumentIdFromNaviManeuver(navigationManeuver: NavigationManeuver?): Int {
        if (navigationManeuver == null) return -1
        val type = navigationManeuver.type
        val exitAngle = navigationManeuver.roundaboutExitAngle
        val exitNumber = navigationManeuver.roundaboutExitNumber
        val iconIdMap =
            NavigationDataLogicManager.get().tBTIconIdMap
        // Both CCW types share the ROUNDABOUT_EXIT_CCW_<n> key, so a plain exit and an
        // enter-and-exit with the same number give the same icon; the CW branch below works the
        // same way.
        val ccwType = type == NavigationType.ROUNDABOUT_EXIT_CCW
                || type == NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW

        var id: Int?
        if (ccwType) {
            // An exit number of 0 or less falls back to the type's own name as the key; for
            // example, exit 2 gives "ROUNDABOUT_EXIT_CCW_2", while exit 0 gives the bare type
            // name.
            id = if (exitNumber > 0) {
                iconIdMap
                    .get(NavigationType.ROUNDABOUT_EXIT_CCW.toString() + "_" + exitNumber)
            } else {
                iconIdMap.get(navigationManeuver.type.toString())
            }
        } else if (type == NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW || type == NavigationType.ROUNDABOUT_EXIT_CW) {
            id = if (exitNumber > 0) {
                iconIdMap
                    .get(NavigationType.ROUNDABOUT_EXIT_CW.toString() + "_" + exitNumber)
            } else {
                iconIdMap.get(navigationManeuver.type.toString())
            }
        } else if (type == NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE) {
            // Each band includes its upper bound: (0,67], then six 45-degree bands up to 337, then
            // (337,360]. For example, 90 falls in (67,112] and 337 falls in (292,337]. An angle of
            // 0, a negative angle or one over 360 falls back to the plain CW type key.
            if (exitAngle > 0 && exitAngle <= 67) {
                id = 0xFD
            } else if (exitAngle > 67 && exitAngle <= 112) {
                id = 0x90
            } else if (exitAngle > 112 && exitAngle <= 157) {
                id = 0xFE
            } else if (exitAngle > 157 && exitAngle <= 202) {
                id = 0x76
            } else if (exitAngle > 202 && exitAngle <= 247) {
                id = 0xFB
            } else if (exitAngle > 247 && exitAngle <= 292) {
                id = 0x91
            } else if (exitAngle > 292 && exitAngle <= 337) {
                id = 0xFC
            } else if (exitAngle > 337 && exitAngle <= 360) {
                id = 0x92
            } else {
                id = iconIdMap
                    .get(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW.toString())
            }
        } else if (type == NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE) {
            // Uses the same bands as the CW branch with its own ids, and falls back to the plain
            // CCW type key.
            if (exitAngle > 0 && exitAngle <= 67) {
                id = 0xBB
            } else if (exitAngle > 67 && exitAngle <= 112) {
                id = 0x8E
            } else if (exitAngle > 112 && exitAngle <= 157) {
                id = 0xBC
            } else if (exitAngle > 157 && exitAngle <= 202) {
                id = 0x70
            } else if (exitAngle > 202 && exitAngle <= 247) {
                id = 0xBA
            } else if (exitAngle > 247 && exitAngle <= 292) {
                id = 0x8D
            } else if (exitAngle > 292 && exitAngle <= 337) {
                id = 0xB9
            } else if (exitAngle > 337 && exitAngle <= 360) {
                id = 0x8F
            } else {
                id = iconIdMap
                    .get(NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW.toString())
            }
        } else {
            // All other maneuver types, roundabout or not, use their enum name as the key.
            id = iconIdMap.get(navigationManeuver.type.toString())
        }

        LogUtils.i(
            loggable, TAG, "getInstrumentIdFromNaviManeuver: type=" + type
                    + ", exitAngle=" + exitAngle + ", exitNumber=" + exitNumber + ", result="
                    + id
        )
        // A key missing from the map leaves id null, which becomes -1, the same value used for a
        // null maneuver.
        return if (id == null) -1 else id
    }
}
