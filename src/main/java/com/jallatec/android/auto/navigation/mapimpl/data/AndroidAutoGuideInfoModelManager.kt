/*
 * Builds GuidingInfoModel objects from Android Auto guidance data. updateNavigationState turns
 * each NavigationState into a new model holding the first step's road name and turn icon id, then
 * queues it. updateNavigationCurrentPosition takes the oldest queued model, or the last merged one
 * if none is queued, and has NavigationDataLogicManager merge the position into it. The merged
 * result becomes the current model, which getInfo returns. So a new state becomes visible only
 * after a position update takes it from the queue.
 */
package com.jallatec.android.auto.navigation.mapimpl.data

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.NavigationDataLogicManager
import com.jallatec.android.auto.navigation.utils.NavigationDataParseUtil
import com.jallatec.android.auto.navigation.utils.TBTIconIdMapper
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.google.android.projection.proto.Protos.NavigationCurrentPosition
import com.google.android.projection.proto.Protos.NavigationManeuver
import com.google.android.projection.proto.Protos.NavigationState
import java.util.concurrent.LinkedBlockingQueue
import kotlin.jvm.JvmStatic

class AndroidAutoGuideInfoModelManager private constructor() {
    /**
     * Unbounded queue, so offer() never rejects; updateNavigationState adds one model per call and
     * each position update removes at most one.
     */
    var mGuidingInfoModelQueue = LinkedBlockingQueue<GuidingInfoModel>()
    /**
     * Replaced by the merge result on every position update.
     */
    var mGuidingInfoModel: GuidingInfoModel? = null

    companion object {
        @JvmStatic
        fun get() = SingletonHolder.INSTANCE
        private const val loggable = false
        private const val TAG = "AndroidAutoGuideInfoModelManager"
    }

    object SingletonHolder {
        val INSTANCE = AndroidAutoGuideInfoModelManager()
    }

    fun getInfo(): GuidingInfoModel? {
        LogUtils.i(
            loggable, TAG,
            "mGuidingInfoModel : " + if (mGuidingInfoModel == null) "" else mGuidingInfoModel.toString()
        )
        return mGuidingInfoModel
    }

    fun updateNavigationCurrentPosition(navigationCurrentPosition: NavigationCurrentPosition) {
        // poll() returns null when no state is queued; the position is then merged into the last
        // merged model. If several states are queued, the oldest one is taken first.
        val guidingInfoModel = mGuidingInfoModelQueue.poll() ?: mGuidingInfoModel
        mGuidingInfoModel = NavigationDataLogicManager
            .get()
            .updateNavigationCurrentPosition(
                navigationCurrentPosition,
                guidingInfoModel
            )
    }

    fun updateNavigationState(timeStamp: Long, navigationState: NavigationState) {
        val stepList = NavigationDataParseUtil.parseStepList(
            navigationState
        )
        var roadName = ""
        var naviManeuver: NavigationManeuver? = null
        // Only the first step is used; a null or empty list leaves roadName as "" and naviManeuver
        // as null, which the icon mapper turns into -1.
        if (stepList != null && stepList.isNotEmpty()) {
            val navigationStep = stepList[0]
            // hasRoad and hasManeuver guard against unset fields, so an unset road keeps "" and an
            // unset maneuver stays null.
            if (navigationStep.hasRoad()) {
                val road = navigationStep.road
                roadName = road.name
            }
            if (navigationStep.hasManeuver()) {
                naviManeuver = navigationStep.maneuver
            }
        }
        val guidingInfoModel = GuidingInfoModel()
        guidingInfoModel.packageName = (AndroidAutoApp.get()!!.packageName)
        guidingInfoModel.nextRoadName = roadName
        val turnIconId = TBTIconIdMapper.getInstrumentIdFromNaviManeuver(
            naviManeuver
        )
        guidingInfoModel.turnIconId = turnIconId
        guidingInfoModel.guideType = 0x0000
        // Each state call queues a fresh model, so states that arrive faster than positions build
        // up in the queue.
        mGuidingInfoModelQueue.offer(guidingInfoModel)
    }

}
