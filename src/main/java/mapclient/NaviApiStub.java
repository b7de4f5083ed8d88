/*
 * Implements the MapApi calls by reporting failure at once, without doing any map work. Each
 * asynchronous call builds a NaviErrorModel from its request and code -1000 through
 * ExtraDataUtil.createError, then passes it to the callback's onFail, which sends it over the
 * wrapped MapApiCallback. The callback passed in must be a RemoteResultCallback, or the cast
 * throws ClassCastException; a null callback throws NullPointerException. The synchronous
 * invokeMapAPI returns the error instead of calling back, and the two methods that take no
 * callback do nothing. The class keeps no fields, so calls may arrive in any order.
 */
package mapclient;

import app.navi.map.MapApi;
import app.navi.map.MapEventListener2;
import app.navi.map.ResultCallback;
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
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;

// Fallback implementation: every request is answered with error code -1000.
public class NaviApiStub implements MapApi {

    /**
     * Attaching a surface fails at once; removedSurface takes the same request type and fails the
     * same way.
     */
    @Override
    public void addSurface(ShowMapOnSurfaceRequest showMapOnSurfaceRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(showMapOnSurfaceRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * The keywordBehavior flag is never read; only the request feeds the error, and no search
     * runs.
     */
    @Override
    public void alongTheWaySearch(int keywordBehavior, SearchAlongWayRequest searchAlongWayRequest, ResultCallback<PoiSearchResult> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(searchAlongWayRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Cancelling is reported as failed, and nothing is cancelled because this class starts
     * nothing.
     */
    @Override
    public void cancelNavi(CancelNaviRequest cancelNaviRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(cancelNaviRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * There is no request argument, so null goes to createError; the callback id on the reply
     * still comes from the request stored in the RemoteResultCallback.
     */
    @Override
    public void dimDisplayOff(ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(null, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Touch events are not forwarded anywhere; each one produces its own failure reply.
     */
    @Override
    public void dispatchTouchEvent(MotionEventRequest motionEventRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(motionEventRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * No download starts, and onFail runs before this method returns rather than later on another
     * thread.
     */
    @Override
    public void downloadOfflineMap(DownloadOfflineMapRequest downloadOfflineMapRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(downloadOfflineMapRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Favorites are left unchanged, and the error is the only effect.
     */
    @Override
    public void editFavoritePois(EditFavoriteRequest editFavoriteRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(editFavoriteRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * The VrCmdExecResult type parameter is never filled, because onSuccess is not called anywhere
     * in this class.
     */
    @Override
    public void execVrCmd(ExecVrCmdRequest execVrCmdRequest, ResultCallback<VrCmdExecResult> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(execVrCmdRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Exiting the map reports failure, and there is no map state here to tear down.
     */
    @Override
    public void exitMap(ExitMapRequest exitMapRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(exitMapRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * A caller waiting for arrived-POI data gets only the error model, never an
     * ArrivedFrontPoiInfo.
     */
    @Override
    public void getArrivedFrontPoiInfo(GetArrivedFrontPoiInfoRequest getArrivedFrontPoiInfoRequest, ResultCallback<ArrivedFrontPoiInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getArrivedFrontPoiInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Any ResultCallback that is not a RemoteResultCallback makes the cast throw
     * ClassCastException before an error is sent.
     */
    @Override
    public void getFavoritePois(GetFavoritePoisRequest getFavoritePoisRequest, ResultCallback<FavoritesInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getFavoritePoisRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * A null callback passes the cast but then throws NullPointerException on the onFail call.
     */
    @Override
    public void getFrequentPois(GetFrequentPoisRequest getFrequentPoisRequest, ResultCallback<FrequentPoiInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getFrequentPoisRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * The result type is TrafficSummaryInfo, the same as getTrafficSummaryInfo, and both fail in
     * the same way.
     */
    @Override
    public void getFrontTraffic(GetFrontTrafficRequest getFrontTrafficRequest, ResultCallback<TrafficSummaryInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getFrontTrafficRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * No RoutePlanInfo is returned; resuming guidance always fails here.
     */
    @Override
    public void getGuideContinueInfo(GuideContinueInfoRequest guideContinueInfoRequest, ResultCallback<RoutePlanInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(guideContinueInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Guidance info requests fail, and no GuidingInfoModel is built.
     */
    @Override
    public void getGuideInfo(GetGuideInfoRequest getGuideInfoRequest, ResultCallback<GuidingInfoModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getGuideInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Highway exit lookups fail the same way; this class passes the request to createError
     * unchanged.
     */
    @Override
    public void getHighwayExitInfo(GetHighwayExitRequest getHighwayExitRequest, ResultCallback<HighwayExitInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getHighwayExitRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * History lookups fail, and the request object is not read or altered here before it reaches
     * createError.
     */
    @Override
    public void getHistoryPois(GetHistoryPoisRequest getHistoryPoisRequest, ResultCallback<HistoryPoiInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getHistoryPoisRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * There is no request, so the error is built from null; callers cannot learn the supported
     * features from this class.
     */
    @Override
    public void getMapSupportedFeatures(ResultCallback<MapFeaturesSupported> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(null, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Fails with the shared code, and the NOPInfo type parameter stays unused.
     */
    @Override
    public void getRemainNOPInfo(GetRemainNOPInfoRequest getRemainNOPInfoRequest, ResultCallback<NOPInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getRemainNOPInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Route plan queries fail before any route exists, so no RoutePlanInfo is ever produced.
     */
    @Override
    public void getRoutePlanInfo(GetRoutePlanInfoRequest getRoutePlanInfoRequest, ResultCallback<RoutePlanInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getRoutePlanInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Strategy lookups fail, and because setRoutePlanStrategy also fails, no strategy is ever
     * stored to return.
     */
    @Override
    public void getRoutePlanStrategy(GetRoutePlanStrategyRequest getRoutePlanStrategyRequest, ResultCallback<RoutePlanStrategyResult> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getRoutePlanStrategyRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Like getMapSupportedFeatures, this builds its error from null and reports no running
     * features.
     */
    @Override
    public void getRunningMapFeatures(ResultCallback<MapFeaturesSupported> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(null, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Speed limit status requests fail with the shared code.
     */
    @Override
    public void getSpeedLimitStatusInfo(GetSpeedLimitStatusInfoRequest getSpeedLimitStatusInfoRequest, ResultCallback<SpeedLimitStatusInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getSpeedLimitStatusInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Fails in the same way as getFrontTraffic, with the same result type.
     */
    @Override
    public void getTrafficSummaryInfo(GetTrafficSummaryInfoRequest getTrafficSummaryInfoRequest, ResultCallback<TrafficSummaryInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(getTrafficSummaryInfoRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Synchronous path: the error model is returned directly, so no callback or MapApiCallback
     * delivery is involved.
     */
    @Override
    public NaviBaseModel invokeMapAPI(NaviBaseModel request) {
        return ExtraDataUtil.createError(request, -1000);
    }

    /**
     * Asynchronous counterpart of invokeMapAPI: the same error is sent through the callback's
     * onFail instead of being returned.
     */
    @Override
    public void invokeMapAPIAsync(NaviBaseModel request, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(request, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * No page is opened; only the failure callback fires.
     */
    @Override
    public void launchFavoritePage(LaunchFavoritePageRequest launchFavoritePageRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(launchFavoritePageRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Launching the map fails, so later calls see no change in state.
     */
    @Override
    public void launchMap(LaunchMapRequest launchMapRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(launchMapRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * The offline-map page is not opened, and downloadOfflineMap fails in the same way.
     */
    @Override
    public void launchOfflineMapDownloadPage(LaunchOfflineMapRequest launchOfflineMapRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(launchOfflineMapRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Zoom requests change nothing and fail at once.
     */
    @Override
    public void mapZoomInOut(MapZoomInOutRequest mapZoomInOutRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(mapZoomInOutRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Via-point edits fail because there is no route here to modify.
     */
    @Override
    public void modifyNaviVia(ViaPoiRequest viaPoiRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(viaPoiRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * There is no callback to fail, so the display mode change is simply dropped.
     */
    @Override
    public void notifyDimDisplayChange(DimDisplayMode mode) {

    }

    /**
     * The DrAutoInfo position report goes to createError in the request slot, as the requests do
     * in the other methods.
     */
    @Override
    public void notifyDrPosChanged(DrAutoInfo drAutoInfo, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(drAutoInfo, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Takes the same KeywordSearchRequest as searchByKeyword and searchPOINearbyBurnout, and all
     * three fail.
     */
    @Override
    public void openDestinationSearch(KeywordSearchRequest keywordSearchRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(keywordSearchRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Detaching a surface fails just like addSurface, even though nothing was ever attached.
     */
    @Override
    public void removedSurface(ShowMapOnSurfaceRequest showMapOnSurfaceRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(showMapOnSurfaceRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Incident reports are not forwarded; each one produces a failure reply.
     */
    @Override
    public void reportRoadIncident(RoadIncidentRequest roadIncidentRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(roadIncidentRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Geo decoder requests fail, and no LocationInfoModel is returned.
     */
    @Override
    public void requestGeoDecoder(GeoDecoderRequest geoDecoderRequest, ResultCallback<LocationInfoModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(geoDecoderRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Neither planning nor navigation starts; the RoutePlanInfo callback only ever sees onFail.
     */
    @Override
    public void requestRoutePlanOrNavi(RoutePlanRequest routePlanRequest, ResultCallback<RoutePlanInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(routePlanRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Rerouting fails at once, whatever the request holds.
     */
    @Override
    public void rerouting(ReroutingRequest reroutingRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(reroutingRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * As in the other searches, keywordBehavior is ignored and only the request reaches
     * createError.
     */
    @Override
    public void searchAround(int keywordBehavior, SearchAroundRequest searchAroundRequest, ResultCallback<PoiSearchResult> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(searchAroundRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Keyword search fails regardless of keywordBehavior.
     */
    @Override
    public void searchByKeyword(int keywordBehavior, KeywordSearchRequest keywordSearchRequest, ResultCallback<PoiSearchResult> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(keywordSearchRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Has the same shape as searchByKeyword, and the keywordBehavior flag is again unread.
     */
    @Override
    public void searchPOINearbyBurnout(int keywordBehavior, KeywordSearchRequest keywordSearchRequest, ResultCallback<PoiSearchResult> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(keywordSearchRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Route selection fails since no routes are ever planned here.
     */
    @Override
    public void selectRoute(SelectRouteRequest selectRouteRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(selectRouteRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * The listener is not stored, so nothing registered here ever receives map events from this
     * class.
     */
    @Override
    public void setMapEventListener(MapEventListener2 listener) {

    }

    /**
     * Feature running-state changes are not applied; the request only feeds the error.
     */
    @Override
    public void setMapFeaturesRunningState(SetMapFeaturesRunningState setMapFeaturesRunningState, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(setMapFeaturesRunningState, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * View mode changes fail with the shared code.
     */
    @Override
    public void setMapViewMode(SetMapViewModeRequest setMapViewModeRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(setMapViewModeRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Report type settings are not kept, and the call fails.
     */
    @Override
    public void setReportNaviType(SetReportNaviTypeRequest setReportNaviTypeRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(setReportNaviTypeRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * The strategy is not stored, so getRoutePlanStrategy still fails afterwards.
     */
    @Override
    public void setRoutePlanStrategy(SetRoutePlanStrategyRequest setRoutePlanStrategyRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(setRoutePlanStrategyRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Location display fails, and the LocationInfoModel callback gets only the error.
     */
    @Override
    public void showMyLocation(ShowMyLocationRequest showMyLocationRequest, ResultCallback<LocationInfoModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(showMyLocationRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Special POI navigation fails before any route is planned.
     */
    @Override
    public void specialPoiNavi(SpecialPoiNaviRequest specialPoiNaviRequest, ResultCallback<RoutePlanInfo> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(specialPoiNaviRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * AR navigation is not toggled, and failure is reported.
     */
    @Override
    public void switchARNavigation(SwitchARNavigationRequest switchARNavigationRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(switchARNavigationRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Full-view switching fails at once.
     */
    @Override
    public void switchFullView(SwitchFullViewRequest switchFullViewRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(switchFullViewRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Presentation switching fails; its request type comes from the client model package but is
     * handled the same way.
     */
    @Override
    public void switchMapPresentation(SwitchMapPresentationRequest switchMapPresentationRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(switchMapPresentationRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }

    /**
     * Traffic display toggling fails like the other callback methods.
     */
    @Override
    public void switchTraffic(SwitchTrafficRequest switchTrafficRequest, ResultCallback<NaviBaseModel> callback) {
        NaviErrorModel error = ExtraDataUtil.createError(switchTrafficRequest, -1000);
        ((RemoteResultCallback<?>) callback).onFail(error);
    }
}
