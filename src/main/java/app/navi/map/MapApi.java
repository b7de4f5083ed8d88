package app.navi.map;

import com.jallatec.eas.mapsdk.model.request.CancelNaviRequest;
import com.jallatec.eas.mapsdk.model.request.DownloadOfflineMapRequest;
import com.jallatec.eas.mapsdk.model.request.EditFavoriteRequest;
import com.jallatec.eas.mapsdk.model.request.ExecVrCmdRequest;
import com.jallatec.eas.mapsdk.model.request.ExitMapRequest;
import com.jallatec.eas.mapsdk.model.request.GeoDecoderRequest;
import com.jallatec.eas.mapsdk.model.request.GetArrivedFrontPoiInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetFavoritePoisRequest;
import com.jallatec.eas.mapsdk.model.request.GetFrequentPoisRequest;
import com.jallatec.eas.mapsdk.model.request.GetFrontTrafficRequest;
import com.jallatec.eas.mapsdk.model.request.GetGuideInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetHighwayExitRequest;
import com.jallatec.eas.mapsdk.model.request.GetHistoryPoisRequest;
import com.jallatec.eas.mapsdk.model.request.GetRemainNOPInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetRoutePlanInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.request.GetSpeedLimitStatusInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetTrafficSummaryInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GuideContinueInfoRequest;
import com.jallatec.eas.mapsdk.model.request.KeywordSearchRequest;
import com.jallatec.eas.mapsdk.model.request.LaunchFavoritePageRequest;
import com.jallatec.eas.mapsdk.model.request.LaunchMapRequest;
import com.jallatec.eas.mapsdk.model.request.LaunchOfflineMapRequest;
import com.jallatec.eas.mapsdk.model.request.MapZoomInOutRequest;
import com.jallatec.eas.mapsdk.model.request.MotionEventRequest;
import com.jallatec.eas.mapsdk.model.request.ReroutingRequest;
import com.jallatec.eas.mapsdk.model.request.RoadIncidentRequest;
import com.jallatec.eas.mapsdk.model.request.RoutePlanRequest;
import com.jallatec.eas.mapsdk.model.request.SearchAlongWayRequest;
import com.jallatec.eas.mapsdk.model.request.SearchAroundRequest;
import com.jallatec.eas.mapsdk.model.request.SelectRouteRequest;
import com.jallatec.eas.mapsdk.model.request.SetMapFeaturesRunningState;
import com.jallatec.eas.mapsdk.model.request.SetMapViewModeRequest;
import com.jallatec.eas.mapsdk.model.request.SetReportNaviTypeRequest;
import com.jallatec.eas.mapsdk.model.request.SetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.request.ShowMapOnSurfaceRequest;
import com.jallatec.eas.mapsdk.model.request.ShowMyLocationRequest;
import com.jallatec.eas.mapsdk.model.request.SpecialPoiNaviRequest;
import com.jallatec.eas.mapsdk.model.request.SwitchARNavigationRequest;
import com.jallatec.eas.mapsdk.model.request.SwitchFullViewRequest;
import com.jallatec.eas.mapsdk.model.request.SwitchTrafficRequest;
import com.jallatec.eas.mapsdk.model.request.ViaPoiRequest;
import com.jallatec.eas.mapsdk.model.response.ArrivedFrontPoiInfo;
import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.eas.mapsdk.model.response.FavoritesInfo;
import com.jallatec.eas.mapsdk.model.response.FrequentPoiInfo;
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel;
import com.jallatec.eas.mapsdk.model.response.HighwayExitInfo;
import com.jallatec.eas.mapsdk.model.response.HistoryPoiInfo;
import com.jallatec.eas.mapsdk.model.response.LocationInfoModel;
import com.jallatec.eas.mapsdk.model.response.MapFeaturesSupported;
import com.jallatec.eas.mapsdk.model.response.NOPInfo;
import com.jallatec.eas.mapsdk.model.response.PoiSearchResult;
import com.jallatec.eas.mapsdk.model.response.RoutePlanInfo;
import com.jallatec.eas.mapsdk.model.response.RoutePlanStrategyResult;
import com.jallatec.eas.mapsdk.model.response.SpeedLimitStatusInfo;
import com.jallatec.eas.mapsdk.model.response.TrafficSummaryInfo;
import com.jallatec.eas.mapsdk.model.response.VrCmdExecResult;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;

/**
 * Each asynchronous request takes a ResultCallback whose type argument names the response model.
 * NaviBaseModel means no specific result data is returned. setMapEventListener and
 * notifyDimDisplayChange take no callback. invokeMapAPI is the only method here that returns a
 * model directly.
 */
public interface MapApi extends MapRequest {

    /**
     * Request route planning or navigation
     * Request type RoutePlanRequest
     */
    void requestRoutePlanOrNavi(RoutePlanRequest request, ResultCallback<RoutePlanInfo> rr);

    /**
     * Get guide information
     * Request type GetGuideInfoRequest
     */
    void getGuideInfo(GetGuideInfoRequest request, ResultCallback<GuidingInfoModel> rr);

    /**
     * Add surface
     * Request type ShowMapOnSurfaceRequest
     */
    void addSurface(ShowMapOnSurfaceRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Remove surface
     * Request type ShowMapOnSurfaceRequest
     */
    void removedSurface(ShowMapOnSurfaceRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Show my location
     * Request type ShowMyLocationRequest
     */
    void showMyLocation(ShowMyLocationRequest request, ResultCallback<LocationInfoModel> rr);

    /**
     * Re-search for the route
     * Request type ReroutingRequest
     */
    void rerouting(ReroutingRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Notify the change of the current DR location
     */
    void notifyDrPosChanged(DrAutoInfo drAutoInfo, ResultCallback<NaviBaseModel> rr);

    /**
     * Set the listener for map events
     */
    void setMapEventListener(MapEventListener2 eventListener);

    /**
     * Keyword search
     * Request type KeywordSearchRequest
     */
    void searchByKeyword(int searchType, KeywordSearchRequest request, ResultCallback<PoiSearchResult> rr);

    /**
     * Search for points of interest near the burnout position
     */
    void searchPOINearbyBurnout(int searchType, KeywordSearchRequest request, ResultCallback<PoiSearchResult> rr);

    /**
     * Get history points of interest
     * Request type GetHistoryPoisRequest
     */
    void getHistoryPois(GetHistoryPoisRequest request, ResultCallback<HistoryPoiInfo> rr);

    /**
     * Get favorite points of interest
     * Request type GetFavoritePoisRequest
     */
    void getFavoritePois(GetFavoritePoisRequest request, ResultCallback<FavoritesInfo> rr);

    /**
     * Get frequently used points of interest
     * Request type GetFrequentPoisRequest
     */
    void getFrequentPois(GetFrequentPoisRequest request, ResultCallback<FrequentPoiInfo> rr);

    /**
     * Open the favorites management page
     * Request type LaunchFavoritePageRequest
     */
    void launchFavoritePage(LaunchFavoritePageRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Add/delete/modify favorite points
     * Request type EditFavoriteRequest
     */
    void editFavoritePois(EditFavoriteRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Search points of interest around a point
     * Request type SearchAroundRequest
     */
    void searchAround(int searchType, SearchAroundRequest request, ResultCallback<PoiSearchResult> rr);

    /**
     * Get highway exit information
     * Request type GetHighwayExitRequest
     */
    void getHighwayExitInfo(GetHighwayExitRequest request, ResultCallback<HighwayExitInfo> rr);

    /**
     * Get the route planning strategy
     * Request type GetRoutePlanStrategyRequest
     */
    void getRoutePlanStrategy(GetRoutePlanStrategyRequest request, ResultCallback<RoutePlanStrategyResult> rr);

    /**
     * Set the route planning strategy
     * Request type SetRoutePlanStrategyRequest
     */
    void setRoutePlanStrategy(SetRoutePlanStrategyRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Navigate to a special point of interest
     * Request type SpecialPoiNaviRequest
     */
    void specialPoiNavi(SpecialPoiNaviRequest request, ResultCallback<RoutePlanInfo> rr);

    /**
     * Dispatch a touch event to the map
     * Request type MotionEventRequest
     */
    void dispatchTouchEvent(MotionEventRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Start map APP
     * Request type LaunchMapRequest
     */
    void launchMap(LaunchMapRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Exit map APP
     * Request type ExitMapRequest
     */
    void exitMap(ExitMapRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Zoom the map in/out
     * Request type MapZoomInOutRequest
     */
    void mapZoomInOut(MapZoomInOutRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Change map presentation mode
     * Request type SwitchMapPresentationRequest
     */
    void switchMapPresentation(SwitchMapPresentationRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Notify a change of the DIM display mode
     */
    void notifyDimDisplayChange(DimDisplayMode dimDisplayMode);

    /**
     * Turn off the DIM display
     */
    void dimDisplayOff(ResultCallback<NaviBaseModel> rr);

    /**
     * Open the destination search
     * Request type KeywordSearchRequest
     */
    void openDestinationSearch(KeywordSearchRequest request, ResultCallback<NaviBaseModel> rr);
    /**
     * Report a road incident. The callback receives a plain NaviBaseModel with no
     * incident-specific data.
     */
    void reportRoadIncident(RoadIncidentRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Get traffic information ahead
     * Request type GetFrontTrafficRequest
     */
    void getFrontTraffic(GetFrontTrafficRequest request, ResultCallback<TrafficSummaryInfo> rr);

    /**
     * 发起执行语音指令
     * @param request
     */
    void execVrCmd(ExecVrCmdRequest request, ResultCallback<VrCmdExecResult> rr);

    /**
     * 获取地图支持的功能
     * @param rr
     */
    void getMapSupportedFeatures(ResultCallback<MapFeaturesSupported> rr);

    /**
     * 同步调用地图API
     * @param data
     * @return
     */
    NaviBaseModel invokeMapAPI(NaviBaseModel data);
    /**
     * Asynchronous form of invokeMapAPI. It takes the same model, and the result is delivered
     * through rr instead of being returned.
     */
    void invokeMapAPIAsync(NaviBaseModel data, ResultCallback<NaviBaseModel> rr);

    /**
     * Get the summary information of road conditions
     */
    void getTrafficSummaryInfo(GetTrafficSummaryInfoRequest request, ResultCallback<TrafficSummaryInfo> rr);

    /**
     * Get the address for geographic coordinates
     */
    void requestGeoDecoder(GeoDecoderRequest request, ResultCallback<LocationInfoModel> rr);

    /**
     * Modify the via points of the navigation
     */
    void modifyNaviVia(ViaPoiRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Get the route plan list
     */
    void getRoutePlanInfo(GetRoutePlanInfoRequest request, ResultCallback<RoutePlanInfo> rr);

    /**
     * Select a route plan of the route plan list
     */
    void selectRoute(SelectRouteRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Get the remaining NOP information
     */
    void getRemainNOPInfo(GetRemainNOPInfoRequest request, ResultCallback<NOPInfo> rr);

    /**
     * Get the information to continue guidance
     */
    void getGuideContinueInfo(GuideContinueInfoRequest request, ResultCallback<RoutePlanInfo> rr);

    /**
     * Get speed limit status information
     */
    void getSpeedLimitStatusInfo(GetSpeedLimitStatusInfoRequest request, ResultCallback<SpeedLimitStatusInfo> rr);

    /**
     * Get information on points of interest ahead
     */
    void getArrivedFrontPoiInfo(GetArrivedFrontPoiInfoRequest request, ResultCallback<ArrivedFrontPoiInfo> rr);

    /**
     * Set the map view mode
     */
    void setMapViewMode(SetMapViewModeRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Current running state of each map feature
     * @param rr
     */
    void getRunningMapFeatures(ResultCallback<MapFeaturesSupported> rr);

    /**
     * Enable/disable map features
     * Request type SetMapFeaturesRunningState
     */
    void setMapFeaturesRunningState(SetMapFeaturesRunningState request, ResultCallback<NaviBaseModel> rr);

    /**
     * Download/upgrade offline map
     * @param request DownloadOfflineMapRequest
     */
    void downloadOfflineMap(DownloadOfflineMapRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Open the offline map download page
     * @param request LaunchOfflineMapRequest
     */
    void launchOfflineMapDownloadPage(LaunchOfflineMapRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Switch the traffic status display
     * @param request SwitchTrafficRequest
     */
    void switchTraffic(SwitchTrafficRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * 切换AR导航功能
     * @param request
     * @param rr
     */
    void switchARNavigation(SwitchARNavigationRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * Switch the full view of the map page
     * @param request
     */
    void switchFullView(SwitchFullViewRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * 沿途搜索
     * @param search
     * @param request
     * @param rr
     */
    void alongTheWaySearch(int search, SearchAlongWayRequest request, ResultCallback<PoiSearchResult> rr);

    /**
     * 取消导航目的地，退出导航
     * @param request
     */
    void cancelNavi(CancelNaviRequest request, ResultCallback<NaviBaseModel> rr);

    /**
     * 设置上报的导航数据类型
     * @param request
     * @param rr
     */
    void setReportNaviType(SetReportNaviTypeRequest request, ResultCallback<NaviBaseModel> rr);
}
