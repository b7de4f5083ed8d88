/*
 * Adapts the SDK's MapEventListener2 into calls on the remote MapEventCallback, with one method
 * per kind of map event. Every method follows the same steps. It does nothing for a null listener,
 * casts the listener to MapEventListener and returns early when its remote side is not connected.
 * Otherwise it casts the inner listener to MapEventCallback and sends the data. Guide info, lanes
 * and traffic are converted with ExtraDataUtil.toTransferModel, while map status goes through as a
 * bare code.
 */
package com.jallatec.android.auto.navigation.mapimpl

import app.eas.ipc.MapEventCallback
import app.navi.map.MapEventListener2

import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.jallatec.eas.mapsdk.model.response.LanesInfo
import com.jallatec.eas.mapsdk.model.response.TrafficConditionInfo
import com.jallatec.sdk.navi.model.base.ExtraDataUtil

import mapclient.MapEventListener

class AndroidAutoMapEventListener(private val mapEventListener: MapEventListener2?) {
    /**
     * 回调，车道信息发生变化时回调
     * @param lanesInfo 车道信息
     */
    fun onLanesInfoChanged(lanesInfo: LanesInfo?) {
        if (null != this.mapEventListener) {
            // The wrapped listener must be a MapEventListener; this cast sits outside the try, so
            // a mismatch reaches the caller instead of being logged.
            val mapEventListenerR: MapEventListener = this.mapEventListener as MapEventListener
            if (!mapEventListenerR.isConnected) {
                // Error output is written only when the EASNaviSDK tag is loggable at ERROR, so a
                // dropped event can leave no trace.
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    android.util.Log.e(
                        "EASNaviSDK",
                        "MEL2003#onLanesInfoChanged remote aidl is not alive"
                    )
                }
                return
            }
            // Any failure in the inner cast or the remote call is caught, so one bad event does
            // not escape to the map client.
            try {
                val mapEventCallback: MapEventCallback =
                    mapEventListenerR.listener as MapEventCallback
                // Lanes use onEventModel, while guide info below uses onEventUpdate and traffic
                // uses onEventPayload, so each kind arrives on its own remote method.
                mapEventCallback.onEventModel(ExtraDataUtil.toTransferModel(lanesInfo))
            } catch (e: Throwable) {
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    ExtraDataUtil.logError("MEL2003#onLanesInfoChanged ex", e)
                }
            }
        }
    }

    /**
     * 回调，导航信息（导航引导信息）发生变化时回调
     * @param guidingInfoModel 导航引导信息
     */
    fun onGuideInfoChanged(guidingInfoModel: GuidingInfoModel?) {
        if (null != this.mapEventListener) {
            val mapEventListenerR: MapEventListener = this.mapEventListener as MapEventListener
            // Checked before every send; a disconnected listener drops the update rather than
            // queueing it.
            if (!mapEventListenerR.isConnected) {
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    android.util.Log.e(
                        "EASNaviSDK",
                        "MEL2003#onGuideInfoChanged remote aidl is not alive"
                    )
                }
                return
            }
            try {
                val mapEventCallback: MapEventCallback =
                    mapEventListenerR.listener as MapEventCallback
                mapEventCallback.onEventUpdate(ExtraDataUtil.toTransferModel(guidingInfoModel))
            } catch (e: Throwable) {
                // Exceptions end here; the caller gets no signal that delivery failed.
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    ExtraDataUtil.logError("MEL2003#onGuideInfoChanged ex", e)
                }
            }
        }
    }

    /**
     * 回调，地图状态发生变化时回调
     * @param status 地图业务状态
     */
    fun onMapStatusChanged(status: Int) {
        // Unlike the other methods, this one always logs through LogUtils, even when no listener
        // is set.
        LogUtils.i(
            TAG,
            "onMapStatusChanged, status = " + status + ", mapEventListener = " + this.mapEventListener
        )
        if (null != this.mapEventListener) {
            val mapEventListenerR: MapEventListener = this.mapEventListener as MapEventListener
            if (!mapEventListenerR.isConnected) {
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    android.util.Log.e(
                        "EASNaviSDK",
                        "MEL2003#onMapStatusChanged remote aidl is not alive"
                    )
                }
                return
            }
            try {
                val mapEventCallback: MapEventCallback =
                    mapEventListenerR.listener as MapEventCallback
                // The status integer is sent as it is, with no conversion.
                mapEventCallback.onEventCode(status)
            } catch (e: Throwable) {
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    ExtraDataUtil.logError("MEL2003#onMapStatusChanged ex", e)
                }
            }
        }
    }

    /**
     * 回调，路况信息发生变化时回调
     * @param trafficConditionInfo 路况信息
     */
    fun onTrafficConditionsChanged(trafficConditionInfo: TrafficConditionInfo?) {
        // Same steps as onLanesInfoChanged, with traffic data as the payload.
        if (null != this.mapEventListener) {
            val mapEventListenerR: MapEventListener = this.mapEventListener as MapEventListener
            if (!mapEventListenerR.isConnected) {
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    android.util.Log.e(
                        "EASNaviSDK",
                        "MEL2003#onTrafficConditionsChanged remote aidl is not alive"
                    )
                }
                return
            }
            try {
                val mapEventCallback: MapEventCallback =
                    mapEventListenerR.listener as MapEventCallback
                mapEventCallback.onEventPayload(ExtraDataUtil.toTransferModel(trafficConditionInfo))
            } catch (e: Throwable) {
                if (android.util.Log.isLoggable("EASNaviSDK", android.util.Log.ERROR)) {
                    ExtraDataUtil.logError("MEL2003#onTrafficConditionsChanged ex", e)
                }
            }
        }
    }

    companion object {
        private val TAG: String = AndroidAutoMapEventListener::class.java.getSimpleName()
    }
}
