/*
 * Serves map requests from the navi SDK client for the Android Auto projection and pushes map
 * events back to that client. setMapEventListener wraps the client's listener in
 * AndroidAutoMapEventListener. The public on* methods forward guide, lane and map-status updates
 * through that wrapper and drop them while none is set. Guide-info, launch and cancel requests are
 * answered locally; the rest go straight to the base NaviApiStub.
 */
package com.jallatec.android.auto.navigation.mapimpl

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.NavigationManager
import com.jallatec.android.auto.navigation.mapimpl.data.AndroidAutoGuideInfoModelManager
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.jallatec.eas.mapsdk.model.request.CancelNaviRequest
import com.jallatec.eas.mapsdk.model.request.ExitMapRequest
import com.jallatec.eas.mapsdk.model.request.GetFavoritePoisRequest
import com.jallatec.eas.mapsdk.model.request.GetGuideInfoRequest
import com.jallatec.eas.mapsdk.model.request.GetHistoryPoisRequest
import com.jallatec.eas.mapsdk.model.request.KeywordSearchRequest
import com.jallatec.eas.mapsdk.model.request.LaunchMapRequest
import com.jallatec.eas.mapsdk.model.request.MapZoomInOutRequest
import com.jallatec.eas.mapsdk.model.request.RoutePlanRequest
import com.jallatec.eas.mapsdk.model.request.ShowMapOnSurfaceRequest
import com.jallatec.eas.mapsdk.model.response.FavoritesInfo
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.jallatec.eas.mapsdk.model.response.HistoryPoiInfo
import com.jallatec.eas.mapsdk.model.response.LanesInfo
import com.jallatec.eas.mapsdk.model.response.PoiSearchResult
import com.jallatec.eas.mapsdk.model.response.RoutePlanInfo
import com.jallatec.sdk.navi.model.base.NaviBaseModel
import com.jallatec.sdk.navi.model.base.NaviErrorModel

import app.navi.map.MapEventListener2
import app.navi.map.ResultCallback

import mapclient.NaviApiStub

class AndroidAutoMapClient : NaviApiStub() {
    private var mMapEventListener: AndroidAutoMapEventListener? = null

    /**
     * Null models are forwarded as they are; only a missing listener stops delivery.
     */
    public fun onGuideInfoChanged(guidingInfoModel: GuidingInfoModel?) {
        if (mMapEventListener != null) {
            mMapEventListener!!.onGuideInfoChanged(guidingInfoModel)
        }
    }

    /**
     * Lane updates take the wrapper's model path, while guide updates take its update path.
     */
    public fun onLanesInfoChanged(lanesInfo: LanesInfo?) {
        if (mMapEventListener != null) {
            mMapEventListener!!.onLanesInfoChanged(lanesInfo)
        }
    }

    /**
     * The status integer reaches the client's event-code callback untouched.
     */
    public fun onMapStatusChanged(status: Int) {
        if (mMapEventListener != null) {
            mMapEventListener!!.onMapStatusChanged(status)
        }
    }

    //client的接口实现
    override fun setMapEventListener(mapEventListener: MapEventListener2) {
        LogUtils.d(TAG, "setMapEventListener: " + mapEventListener)
        // Each call replaces the previous wrapper, so only the latest client listener receives
        // events.
        mMapEventListener = AndroidAutoMapEventListener(mapEventListener)
    }

    override fun requestRoutePlanOrNavi(
        request: RoutePlanRequest,
        callback: ResultCallback<RoutePlanInfo>
    ) {
        // Delegates unchanged, like the other pass-through overrides below.
        super.requestRoutePlanOrNavi(request, callback)
    }

    override fun addSurface(
        request: ShowMapOnSurfaceRequest,
        callback: ResultCallback<NaviBaseModel>
    ) {
        super.addSurface(request, callback)
    }

    override fun getFavoritePois(
        request: GetFavoritePoisRequest,
        callback: ResultCallback<FavoritesInfo>
    ) {
        super.getFavoritePois(request, callback)
    }

    override fun searchByKeyword(
        searchAction: Int,
        searchModel: KeywordSearchRequest,
        callback: ResultCallback<PoiSearchResult>
    ) {
        super.searchByKeyword(searchAction, searchModel, callback)
    }

    override fun getGuideInfo(
        request: GetGuideInfoRequest,
        callback: ResultCallback<GuidingInfoModel>
    ) {
        // Answers from the cached guide info rather than the base stub; when nothing is cached,
        // the caller gets error code 10032.
        val model: GuidingInfoModel? = AndroidAutoGuideInfoModelManager.get().getInfo()
        if (model != null) {
            callback.onSuccess(model)
        } else {
            val error: NaviErrorModel? = NaviErrorModel(null)
            error!!.setErrorCode(10032)
            callback.onFail(error)
        }
    }

    override fun launchMap(
        request: LaunchMapRequest,
        callback: ResultCallback<NaviBaseModel>
    ) {
        // Succeeds only when the service is not in the foreground, is connected and the AVM is
        // inactive. For example, a service already in the foreground, or a connected one with AVM
        // active, both fall through to error 10032.
        if (!ServiceUtil.get().isForeground) {
            if (ServiceUtil.get()
                    .isConnected() && !AdapterManager.get().uiAdapter.isAvmActive()
            ) {
                LogUtils.i(TAG, "launchMap success")
                //请求获取VideoFocus
                AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
                // An empty NaviBaseModel serves as the success payload.
                val naviBaseModel: NaviBaseModel? = NaviBaseModel()
                callback.onSuccess(naviBaseModel)
                return
            }
        }
        LogUtils.i(TAG, "launchMap error")
        val naviError: NaviErrorModel? = NaviErrorModel(null)
        naviError!!.setErrorCode(10032)
        callback.onFail(naviError)
    }

    override fun cancelNavi(
        request: CancelNaviRequest,
        callback: ResultCallback<NaviBaseModel>
    ) {
        // Always reports success after cancelling, whatever the request holds.
        NavigationManager.get().cancelMobileNavi()
        val naviBaseModel: NaviBaseModel? = NaviBaseModel()
        callback.onSuccess(naviBaseModel)
    }

    override fun getHistoryPois(
        request: GetHistoryPoisRequest,
        callback: ResultCallback<HistoryPoiInfo>
    ) {
        super.getHistoryPois(request, callback)
    }

    override fun exitMap(
        request: ExitMapRequest,
        callback: ResultCallback<NaviBaseModel>
    ) {
        super.exitMap(request, callback)
    }

    override fun removedSurface(
        request: ShowMapOnSurfaceRequest,
        callback: ResultCallback<NaviBaseModel>
    ) {
        super.removedSurface(request, callback)
    }

    override fun mapZoomInOut(
        request: MapZoomInOutRequest,
        callback: ResultCallback<NaviBaseModel>
    ) {
        super.mapZoomInOut(request, callback)
    }

    companion object {
        private val TAG: String = AndroidAutoMapClient::class.java.getSimpleName()
    }
}
