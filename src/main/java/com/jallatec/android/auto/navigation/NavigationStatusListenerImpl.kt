/*
 * Receives navigation updates from the projection link and forwards them to the map client.
 * Position and state updates are first merged into the guide info model. A state update also turns
 * the first step's lanes into a lane list. Status codes are mapped to map status codes, and the
 * rerouting overlay is toggled on the main thread. The map client is looked up on each call, and
 * when it is null the update is dropped. The two deprecated turn callbacks only log.
 */
package com.jallatec.android.auto.navigation

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager
import com.jallatec.android.auto.navigation.mapimpl.data.AndroidAutoGuideInfoModelManager
import com.jallatec.android.auto.navigation.utils.LaneIconIdMapper
import com.jallatec.android.auto.navigation.utils.NavigationDataParseUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.jallatec.eas.mapsdk.model.base.LaneItem
import com.jallatec.eas.mapsdk.model.response.LanesInfo
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.NavigationStatus

class NavigationStatusListenerImpl : NavigationStatus.NavigationStatusListener {

    /**
     * Taken from the first step when it has a road; if it has none, the previous value stays.
     */
    private var road: String? = null
    private var shape: Protos.NavigationLane.LaneDirection.Shape? = null
    /**
     * forNumber yields null for numbers the enum does not know.
     */
    private var navigationStatus: Protos.NavigationStatus.NavigationStatusEnum? = null

    override fun onNavigationCurrentPosition(navigationCurrentPosition: Protos.NavigationCurrentPosition) {
        // The model is updated first, so getInfo returns the merged result that includes this
        // position.
        AndroidAutoGuideInfoModelManager.get().updateNavigationCurrentPosition(navigationCurrentPosition)
        val androidAutoGuideInfo = AndroidAutoGuideInfoModelManager.get().getInfo()
        AndroidAutoMapManager.get().aaMapClient?.onGuideInfoChanged(androidAutoGuideInfo)
    }

    override fun onNavigationState(navigationState: Protos.NavigationState) {
        // The arrival time is stamped here, before parsing, with the wall clock.
        AndroidAutoGuideInfoModelManager.get().updateNavigationState(System.currentTimeMillis(), navigationState)
        val steps = NavigationDataParseUtil.parseStepList(navigationState)

        var enabled = false
        var lanes: List<Protos.NavigationLane>? = null
        // With null or empty steps, lanes stay disabled and null, so the client gets an info with
        // no lane items.
        if (!steps.isNullOrEmpty()) {
            val currentStep = steps[0]
            // Enabled only when the current step carries at least one lane.
            enabled = currentStep.lanesCount != 0
            if (currentStep.hasRoad()) {
                road = currentStep.road.name
            }
            lanes = currentStep.lanesList
        }

        val lanesInfo = LanesInfo().apply {
            packageName = AndroidAutoApp.get()!!.packageName
            // lanes enabled flag
            lanesEnabled = enabled

            val laneList = arrayListOf<LaneItem>()
            // Only the first direction of each lane is mapped to an icon, so each lane is expected
            // to have at least one direction.
            if (!lanes.isNullOrEmpty()) {
                lanes.forEachIndexed { index, lane ->
                    val laneItem = LaneItem().apply {
                        // lane icon id and lane index
                        laneIconId =
                            LaneIconIdMapper.getInstrumentIdFromLaneDirection(lane.getLaneDirections(0))
                        // The index is the lane's position in the step's list; e.g. the third lane
                        // gets index 2.
                        laneIndex = index
                    }
                    laneList.add(laneItem)
                }
            }
            // With no lanes, laneItemList is left at whatever LanesInfo sets by default rather
            // than given an empty list.
            if (laneList.isNotEmpty()) {
                laneItemList = laneList
            }
        }
        AndroidAutoMapManager.get().aaMapClient?.onLanesInfoChanged(lanesInfo)
    }

    @Deprecated("")
    override fun onNextTurn(road: String, turnSide: Int, event: Int, image: ByteArray, turnAngle: Int, turnNumber: Int) {
        LogUtils.i(TAG, "onNextTurn: deprecated operations.")
        LogUtils.d(TAG, "onNextTurn: road=$road, turnSide=$turnSide, event=$event, turnAngle=$turnAngle, turnNumber=$turnNumber")
    }

    @Deprecated("")
    override fun onNextTurnDistance(distanceMeters: Int, timeSeconds: Int, displayDistanceE3: Int, displayDistanceUnit: Int) {
        LogUtils.i(TAG, "onNextTurnDistance: deprecated operations.")
        LogUtils.d(TAG, "distanceMeters= $distanceMeters, timeSeconds= $timeSeconds, displayDistanceE3= $displayDistanceE3, displayDistanceUnit= $displayDistanceUnit")
    }

    override fun onStatus(status: Int) {
        LogUtils.d(TAG, "onStatus: $status")
        navigationStatus = Protos.NavigationStatus.NavigationStatusEnum.forNumber(status)
        var showReroutingLoading = false
        // Maps the projected navigation status to a map status code
        val mapStatus = when (status) {
            1 -> 16
            2 -> 17
            3 -> {
                showReroutingLoading = true
                9001
            }
            else -> -1
        }
        // The overlay change is posted to the main handler, while the map client below is called
        // on the current thread, so the two may happen in either order.
        HandlerUtil.mainHandler.post {
            AndroidAutoWindowManager.get().showReroutingLoading(showReroutingLoading)
        }
        LogUtils.i(TAG, "onMapStatusChanged: $mapStatus")
        AndroidAutoMapManager.get().aaMapClient?.onMapStatusChanged(mapStatus)
    }

    companion object {
        private const val TAG = "NaviStatListenerImpl"
    }
}
