/*
 * Turns Android Auto projection navigation data into the values that the app's guidance model and
 * icon set use. On construction it fills two string-keyed tables. One maps a lane shape plus its
 * drivability to a lane icon id. The other maps a maneuver type, with an exit-number suffix for
 * roundabout exits, to a turn-by-turn icon id. updateNavigationCurrentPosition is separate from
 * the tables: it copies distance, time, road name and next-turn data from a current-position
 * message into a GuidingInfoModel. There is one shared instance, reached through get(), and both
 * tables are already filled when get() first returns it.
 */
package com.jallatec.android.auto.navigation

import android.os.Bundle
import app.common.MiscUtils
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.navigation.utils.NavigationDataParseUtil
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.google.android.projection.proto.Protos
import java.util.HashMap

/**
 * The constructor is private, so the only instance is the one that SingletonHolder creates. Every
 * caller therefore reads the same two maps.
 */
class NavigationDataLogicManager private constructor() {

    /**
     * Lane icon ids, stored as the values of laneIconIdMap. This is the only id here declared as a
     * var with a private setter, so outside code can read it but not assign it.
     */
    var ID_STRAIGHT_NOT_DRIVABLE = 0
        private set
    val ID_NORMAL_LEFT_NOT_DRIVABLE = 1
    val ID_NORMAL_RIGHT_NOT_DRIVABLE = 3
    val ID_U_TURN_LEFT_NOT_DRIVABLE = 5
    val ID_U_TURN_RIGHT_NOT_DRIVABLE = 8

    val ID_STRAIGHT_DRIVABLE = 63
    val ID_NORMAL_LEFT_DRIVABLE = 64
    val ID_NORMAL_RIGHT_DRIVABLE = 65
    val ID_U_TURN_LEFT_DRIVABLE = 66
    val ID_U_TURN_RIGHT_DRIVABLE = 67

    /**
     * The slight and sharp lane ids share numbers with the maneuver ids below. For example, 103 is
     * both ID_SLIGHT_LEFT_NOT_DRIVABLE and ID_TURN_NORMAL_RIGHT, so an id means something only
     * together with the map it was read from.
     */
    val ID_SLIGHT_LEFT_NOT_DRIVABLE = 103
    val ID_SLIGHT_LEFT_DRIVABLE = 104
    val ID_SLIGHT_RIGHT_NOT_DRIVABLE = 105
    val ID_SLIGHT_RIGHT_DRIVABLE = 106
    val ID_SHARP_LEFT_NOT_DRIVABLE = 107
    val ID_SHARP_LEFT_DRIVABLE = 108
    val ID_SHARP_RIGHT_NOT_DRIVABLE = 109
    val ID_SHARP_RIGHT_DRIVABLE = 110

    /**
     * Suffixes appended to the roundabout-exit keys in tBTIconIdMap. LABEL_n is paired with the
     * ID_ROUNDABOUT_EXIT_CCW_n and ID_ROUNDABOUT_EXIT_CW_n entries.
     */
    val LABEL_1 = "_1"
    val LABEL_2 = "_2"
    val LABEL_3 = "_3"
    val LABEL_4 = "_4"
    val LABEL_5 = "_5"
    val LABEL_6 = "_6"
    val LABEL_7 = "_7"
    val LABEL_8 = "_8"
    val LABEL_9 = "_9"
    val LABEL_10 = "_10"

    /**
     * Turn-by-turn icon ids, stored as the values of tBTIconIdMap. Several maneuver types are
     * mapped to the same id, so these values are not one per maneuver type.
     */
    val ID_TURN_NORMAL_LEFT = 102
    val ID_TURN_NORMAL_RIGHT = 103
    val ID_TURN_SLIGHT_LEFT = 104
    val ID_TURN_SLIGHT_RIGHT = 105
    val ID_TURN_SHARP_LEFT = 106
    val ID_TURN_SHARP_RIGHT = 107
    val ID_U_TURN_LEFT = 108
    val ID_STRAIGHT = 109
    val ID_ROUNDABOUT_ENTER_CCW = 111
    val ID_ROUNDABOUT_EXIT_CCW = 112
    val ID_ARRIVE_DESTINATION = 115
    val ID_ROUNDABOUT_ENTER_CW = 117
    val ID_ROUNDABOUT_EXIT_CW = 118
    val ID_U_TURN_RIGHT = 119
    /**
     * Numbered exits follow base plus exit number: counter-clockwise exits are 120 + n and
     * clockwise exits are 130 + n. For example, ID_ROUNDABOUT_EXIT_CW_3 = 130 + 3 = 133.
     */
    val ID_ROUNDABOUT_EXIT_CCW_1 = 121
    val ID_ROUNDABOUT_EXIT_CCW_2 = 122
    val ID_ROUNDABOUT_EXIT_CCW_3 = 123
    val ID_ROUNDABOUT_EXIT_CCW_4 = 124
    val ID_ROUNDABOUT_EXIT_CCW_5 = 125
    val ID_ROUNDABOUT_EXIT_CCW_6 = 126
    val ID_ROUNDABOUT_EXIT_CCW_7 = 127
    val ID_ROUNDABOUT_EXIT_CCW_8 = 128
    val ID_ROUNDABOUT_EXIT_CCW_9 = 129
    val ID_ROUNDABOUT_EXIT_CCW_10 = 130
    val ID_ROUNDABOUT_EXIT_CW_1 = 131
    val ID_ROUNDABOUT_EXIT_CW_2 = 132
    val ID_ROUNDABOUT_EXIT_CW_3 = 133
    val ID_ROUNDABOUT_EXIT_CW_4 = 134
    val ID_ROUNDABOUT_EXIT_CW_5 = 135
    val ID_ROUNDABOUT_EXIT_CW_6 = 136
    val ID_ROUNDABOUT_EXIT_CW_7 = 137
    val ID_ROUNDABOUT_EXIT_CW_8 = 138
    val ID_ROUNDABOUT_EXIT_CW_9 = 139
    val ID_ROUNDABOUT_EXIT_CW_10 = 140
    val ID_SLIGHT_LEFT_ON_RAMP = 151
    val ID_SLIGHT_RIGHT_ON_RAMP = 152
    val ID_ON_RAMP_SLIGHT_LEFT = 155
    val ID_ON_RAMP_SLIGHT_RIGHT = 156
    val ID_ROUNDABOUT_ENTER_AND_EXIT_CCW = 183
    val ID_FERRY_BOAT = 184
    val ID_DEPART = 192
    val ID_DESTINATION_LEFT = 199
    val ID_DESTINATION_RIGHT = 200
    val ID_DESTINATION = 201
    val ID_KEEP_LEFT_STRAIGHT = 149
    val ID_KEEP_RIGHT_STRAIGHT = 150
    val ID_MERGE_LEFT = 226
    val ID_MERGE_RIGHT = 227
    val ID_MERGE_SIDE_UNSPECIFIED = 228
    val ID_ROUNDABOUT_ENTER_AND_EXIT_CW = 229
    val ID_FERRY_TRAIN = 234
    val ID_FERRY_BOAT_LEFT = 237
    val ID_FERRY_BOAT_RIGHT = 238
    val ID_FERRY_TRAIN_LEFT = 239
    val ID_FERRY_TRAIN_RIGHT = 240
    /**
     * Keys are a lane shape's toString() followed by DRIVABLE or NOT_DRIVABLE. A lookup must build
     * its key exactly the same way, or HashMap.get returns null.
     */
    var laneIconIdMap: HashMap<String, Int>
    /**
     * Keys are a maneuver type's toString(). For roundabout exits there are also keys made from
     * MiscUtils.navigationTypeBuilder plus a LABEL_n suffix.
     */
    var tBTIconIdMap: HashMap<String, Int>

    /**
     * This block must stay below all the id vals. Kotlin runs property initializers and init
     * blocks in source order, so if the fill methods ran earlier they would read 0 for every id.
     * Both maps are created before filling because the fill methods write into them.
     */
    init {
        laneIconIdMap = HashMap()
        tBTIconIdMap = HashMap()
        initLaneIconIdData()
        initTBTIconIdData()
    }

    /**
     * Holds 18 entries: nine shapes, each with a drivable and a not-drivable key. A shape outside
     * these nine has no entry.
     */
    private fun initLaneIconIdData() {
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.STRAIGHT.toString() + NOT_DRIVABLE] =
            ID_STRAIGHT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.STRAIGHT.toString() + DRIVABLE] =
            ID_STRAIGHT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.NORMAL_LEFT.toString() + NOT_DRIVABLE] =
            ID_NORMAL_LEFT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.NORMAL_LEFT.toString() + DRIVABLE] =
            ID_NORMAL_LEFT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.NORMAL_RIGHT.toString() + NOT_DRIVABLE] =
            ID_NORMAL_RIGHT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.NORMAL_RIGHT.toString() + DRIVABLE] =
            ID_NORMAL_RIGHT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.U_TURN_LEFT.toString() + NOT_DRIVABLE] =
            ID_U_TURN_LEFT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.U_TURN_LEFT.toString() + DRIVABLE] =
            ID_U_TURN_LEFT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.U_TURN_RIGHT.toString() + NOT_DRIVABLE] =
            ID_U_TURN_RIGHT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.U_TURN_RIGHT.toString() + DRIVABLE] =
            ID_U_TURN_RIGHT_DRIVABLE
        // From here on the DRIVABLE key is written before the NOT_DRIVABLE key. Order has no
        // effect, because each put uses its own key.
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SLIGHT_LEFT.toString() + DRIVABLE] =
            ID_SLIGHT_LEFT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SLIGHT_LEFT.toString() + NOT_DRIVABLE] =
            ID_SLIGHT_LEFT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SLIGHT_RIGHT.toString() + DRIVABLE] =
            ID_SLIGHT_RIGHT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SLIGHT_RIGHT.toString() + NOT_DRIVABLE] =
            ID_SLIGHT_RIGHT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SHARP_LEFT.toString() + DRIVABLE] =
            ID_SHARP_LEFT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SHARP_LEFT.toString() + NOT_DRIVABLE] =
            ID_SHARP_LEFT_NOT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SHARP_RIGHT.toString() + DRIVABLE] =
            ID_SHARP_RIGHT_DRIVABLE
        laneIconIdMap[Protos.NavigationLane.LaneDirection.Shape.SHARP_RIGHT.toString() + NOT_DRIVABLE] =
            ID_SHARP_RIGHT_NOT_DRIVABLE
    }

    /**
     * Fills the maneuver table. Each put replaces any earlier value for the same key, so the last
     * put for a key decides its id.
     */
    private fun initTBTIconIdData() {
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.DEPART.toString()] = ID_DEPART
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.NAME_CHANGE.toString()] = ID_STRAIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.KEEP_LEFT.toString()] =
            ID_KEEP_LEFT_STRAIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.KEEP_RIGHT.toString()] =
            ID_KEEP_RIGHT_STRAIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.TURN_SLIGHT_LEFT.toString()] =
            ID_TURN_SLIGHT_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.TURN_SLIGHT_RIGHT.toString()] =
            ID_TURN_SLIGHT_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.TURN_NORMAL_LEFT.toString()] =
            ID_TURN_NORMAL_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.TURN_NORMAL_RIGHT.toString()] =
            ID_TURN_NORMAL_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.TURN_SHARP_LEFT.toString()] =
            ID_TURN_SHARP_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.TURN_SHARP_RIGHT.toString()] =
            ID_TURN_SHARP_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.U_TURN_LEFT.toString()] =
            ID_U_TURN_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.U_TURN_RIGHT.toString()] =
            ID_U_TURN_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_SLIGHT_LEFT.toString()] =
            ID_ON_RAMP_SLIGHT_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_SLIGHT_RIGHT.toString()] =
            ID_ON_RAMP_SLIGHT_RIGHT
        // Normal-angle on-ramps use the slight-on-ramp icons 151/152. FORK_LEFT and FORK_RIGHT
        // further down reuse those same two ids.
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_NORMAL_LEFT.toString()] =
            ID_SLIGHT_LEFT_ON_RAMP
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_NORMAL_RIGHT.toString()] =
            ID_SLIGHT_RIGHT_ON_RAMP
        // Sharp and U-turn on-ramps reuse the plain turn ids 106/107 and 108/119.
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_SHARP_LEFT.toString()] =
            ID_TURN_SHARP_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_SHARP_RIGHT.toString()] =
            ID_TURN_SHARP_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_U_TURN_LEFT.toString()] =
            ID_U_TURN_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ON_RAMP_U_TURN_RIGHT.toString()] =
            ID_U_TURN_RIGHT
        // Off-ramps, slight and normal alike, use ids 155/156, the same ids as ON_RAMP_SLIGHT_LEFT
        // and ON_RAMP_SLIGHT_RIGHT.
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.OFF_RAMP_SLIGHT_LEFT.toString()] =
            ID_ON_RAMP_SLIGHT_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.OFF_RAMP_SLIGHT_RIGHT.toString()] =
            ID_ON_RAMP_SLIGHT_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.OFF_RAMP_NORMAL_LEFT.toString()] =
            ID_ON_RAMP_SLIGHT_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.OFF_RAMP_NORMAL_RIGHT.toString()] =
            ID_ON_RAMP_SLIGHT_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FORK_LEFT.toString()] =
            ID_SLIGHT_LEFT_ON_RAMP
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FORK_RIGHT.toString()] =
            ID_SLIGHT_RIGHT_ON_RAMP
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.MERGE_LEFT.toString()] = ID_MERGE_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.MERGE_RIGHT.toString()] =
            ID_MERGE_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.MERGE_SIDE_UNSPECIFIED.toString()] =
            ID_MERGE_SIDE_UNSPECIFIED
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CW.toString()] =
            ID_ROUNDABOUT_ENTER_AND_EXIT_CW
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ROUNDABOUT_ENTER_AND_EXIT_CCW.toString()] =
            ID_ROUNDABOUT_ENTER_AND_EXIT_CCW
        // STRAIGHT shares id 109 with NAME_CHANGE, which is mapped above.
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.STRAIGHT.toString()] = ID_STRAIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FERRY_BOAT.toString()] = ID_FERRY_BOAT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FERRY_TRAIN.toString()] =
            ID_FERRY_TRAIN
        // DESTINATION maps to 115 (ID_ARRIVE_DESTINATION). DESTINATION_STRAIGHT maps to 201
        // (ID_DESTINATION), a different id.
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.DESTINATION.toString()] =
            ID_ARRIVE_DESTINATION
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.DESTINATION_STRAIGHT.toString()] =
            ID_DESTINATION
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.DESTINATION_LEFT.toString()] =
            ID_DESTINATION_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.DESTINATION_RIGHT.toString()] =
            ID_DESTINATION_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ROUNDABOUT_ENTER_CW.toString()] =
            ID_ROUNDABOUT_ENTER_CW
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW.toString()] =
            ID_ROUNDABOUT_EXIT_CW
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ROUNDABOUT_ENTER_CCW.toString()] =
            ID_ROUNDABOUT_ENTER_CCW
        // This is the key with no suffix, giving 112. The keys with an exit number below are
        // separate entries, so one roundabout exit can be looked up either way.
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW.toString()] =
            ID_ROUNDABOUT_EXIT_CCW
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FERRY_BOAT_LEFT.toString()] =
            ID_FERRY_BOAT_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FERRY_BOAT_RIGHT.toString()] =
            ID_FERRY_BOAT_RIGHT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FERRY_TRAIN_LEFT.toString()] =
            ID_FERRY_TRAIN_LEFT
        tBTIconIdMap[Protos.NavigationManeuver.NavigationType.FERRY_TRAIN_RIGHT.toString()] =
            ID_FERRY_TRAIN_RIGHT

        // Roundabout exits with an exit number: key is the navigation type followed by "_<number>"
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_1).toString()] = ID_ROUNDABOUT_EXIT_CCW_1
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_2).toString()] = ID_ROUNDABOUT_EXIT_CCW_2
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_3).toString()] = ID_ROUNDABOUT_EXIT_CCW_3
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_4).toString()] = ID_ROUNDABOUT_EXIT_CCW_4
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_5).toString()] = ID_ROUNDABOUT_EXIT_CCW_5
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_6).toString()] = ID_ROUNDABOUT_EXIT_CCW_6
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_7).toString()] = ID_ROUNDABOUT_EXIT_CCW_7
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_8).toString()] = ID_ROUNDABOUT_EXIT_CCW_8
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_9).toString()] = ID_ROUNDABOUT_EXIT_CCW_9
        // Entries exist only for exit numbers 1 to 10 in each direction. A key built for exit 11
        // has no entry, so get returns null for it.
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CCW)
            .append(LABEL_10).toString()] =
            ID_ROUNDABOUT_EXIT_CCW_10
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_1).toString()] = ID_ROUNDABOUT_EXIT_CW_1
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_2).toString()] = ID_ROUNDABOUT_EXIT_CW_2
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_3).toString()] = ID_ROUNDABOUT_EXIT_CW_3
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_4).toString()] = ID_ROUNDABOUT_EXIT_CW_4
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_5).toString()] = ID_ROUNDABOUT_EXIT_CW_5
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_6).toString()] = ID_ROUNDABOUT_EXIT_CW_6
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_7).toString()] = ID_ROUNDABOUT_EXIT_CW_7
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_8).toString()] = ID_ROUNDABOUT_EXIT_CW_8
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_9).toString()] = ID_ROUNDABOUT_EXIT_CW_9
        tBTIconIdMap[MiscUtils.navigationTypeBuilder(Protos.NavigationManeuver.NavigationType.ROUNDABOUT_EXIT_CW)
            .append(LABEL_10).toString()] =
            ID_ROUNDABOUT_EXIT_CW_10
    }

    /**
     * Copies current-position data into infoModel and returns that same object, not a copy. If
     * infoModel is null, the message is still parsed but nothing is written, and null is returned.
     */
    fun updateNavigationCurrentPosition(
        navigationCurrentPosition: Protos.NavigationCurrentPosition,
        infoModel: GuidingInfoModel?
    ): GuidingInfoModel? {
        // NavigationDataParseUtil is an object, so this is its single instance rather than a new
        // one.
        val parseUtil: NavigationDataParseUtil = NavigationDataParseUtil
        val destinationArray: List<Protos.NavigationDestinationDistance>? =
            parseUtil.parseDestinationList(navigationCurrentPosition)
        val step = parseUtil.parseStepDistance(navigationCurrentPosition)
        var remainingDistance = 0
        var remainingTimeSeconds = 0L
        // Only the first destination is used. If the list is null or empty, both the remaining
        // distance and the remaining time stay 0.
        if (destinationArray != null && !destinationArray.isEmpty()) {
            remainingDistance = destinationArray[0].distance.meters
            remainingTimeSeconds = destinationArray[0].timeToArrivalSeconds
        }
        // The seconds are narrowed from Long to Int with toInt() when they are written below.
        if (infoModel != null) {
            // The !! throws if AndroidAutoApp.get() returns null, before any other field of the
            // model has been set.
            infoModel.packageName = AndroidAutoApp.get()!!.packageName
            //地图剩余到达时间
            infoModel.remainTime = remainingTimeSeconds.toInt()
            //地图剩余距离
            infoModel.remainDistance = remainingDistance
            //当前所在路名
            infoModel.currentRoadName = navigationCurrentPosition.currentRoad.name
            //转向剩余距离
            infoModel.nextTurnDistance = step?.distance?.meters ?: 0
            // display_distance is made from nextTurnDistance, so it must be built after that field
            // is set. For example, a step of 350 meters gives "350", and a missing step gives "0".
            val extra: Bundle = Bundle().apply {
                putString("display_distance", infoModel.nextTurnDistance.toString())
                // If there is no step, the units fall back to UNKNOWN_DISTANCE_UNIT, so
                // display_units is "UNKNOWN_DISTANCE_UNIT". The null check leaves the key out only
                // when a present step reports null units.
                val displayUnits: Protos.NavigationDistance.DistanceUnits? =
                    if (step != null) step.distance.displayUnits else Protos.NavigationDistance.DistanceUnits.UNKNOWN_DISTANCE_UNIT
                if (displayUnits != null) {
                    putString("display_units", displayUnits.name)
                }
            }
            // Each call replaces extraData with a new Bundle, so keys from an earlier update are
            // not carried over.
            infoModel.extraData = extra
        }
        return infoModel
    }

    /**
     * Kotlin creates an object's instance on first access, so the maps are built when get() is
     * first called, and only once.
     */
    object SingletonHolder {
        val INSTANCE = NavigationDataLogicManager()
    }

    companion object {
        /**
         * ID_UNKNOWN is -1, while every id in both maps is zero or positive, so it can never be
         * mistaken for a real icon id.
         */
        const val ID_UNKNOWN: Int = -1
        const val NOT_DRIVABLE: String = "_NOT_DRIVABLE"
        const val DRIVABLE: String = "_DRIVABLE"

        @JvmStatic
        fun get(): NavigationDataLogicManager {
            return SingletonHolder.INSTANCE
        }
    }
}
