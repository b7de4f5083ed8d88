/*
 * Receives map requests as EASTransferModel objects through MapClientInterfaceStub overrides and
 * forwards each one to a single MapApi client picked in the constructor. Each handler checks that
 * the client is set, casts getNaviBaseModel to the request type it expects, and calls the matching
 * client method. In all but notifyDimDisplayChange it also passes a RemoteResultCallback built
 * from that request and the caller's MapApiCallback. The four search handlers also read an
 * INT_SEARCH_ACTION integer from the request and pass it first. Throwables from the cast or the
 * client call are caught and at most logged, and a missing client is only logged. Handlers share
 * only mapClient and need no call order.
 */
package mapclient;

import android.util.Log;

import app.eas.ipc.MapApiCallback;
import app.eas.ipc.MapClientInterfaceStub;
import app.navi.map.MapApi;
import app.navi.map.MapRequest;

import com.jallatec.eas.mapsdk.model.request.DownloadOfflineMapRequest;
import com.jallatec.eas.mapsdk.model.request.EditFavoriteRequest;
import com.jallatec.eas.mapsdk.model.request.ExecVrCmdRequest;
import com.jallatec.eas.mapsdk.model.request.GeoDecoderRequest;
import com.jallatec.eas.mapsdk.model.request.GetFavoritePoisRequest;
import com.jallatec.eas.mapsdk.model.request.GetFrequentPoisRequest;
import com.jallatec.eas.mapsdk.model.request.GetHistoryPoisRequest;
import com.jallatec.eas.mapsdk.model.request.GetRemainNOPInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.request.GetTrafficSummaryInfoRequest;
import com.jallatec.eas.mapsdk.model.request.KeywordSearchRequest;
import com.jallatec.eas.mapsdk.model.request.LaunchFavoritePageRequest;
import com.jallatec.eas.mapsdk.model.request.LaunchOfflineMapRequest;
import com.jallatec.eas.mapsdk.model.request.MotionEventRequest;
import com.jallatec.eas.mapsdk.model.request.RoadIncidentRequest;
import com.jallatec.eas.mapsdk.model.request.SearchAlongWayRequest;
import com.jallatec.eas.mapsdk.model.request.SearchAroundRequest;
import com.jallatec.eas.mapsdk.model.request.SetMapFeaturesRunningState;
import com.jallatec.eas.mapsdk.model.request.SetMapViewModeRequest;
import com.jallatec.eas.mapsdk.model.request.SetReportNaviTypeRequest;
import com.jallatec.eas.mapsdk.model.request.SetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.request.ShowMapOnSurfaceRequest;
import com.jallatec.eas.mapsdk.model.request.ShowMyLocationRequest;
import com.jallatec.eas.mapsdk.model.request.SwitchARNavigationRequest;
import com.jallatec.eas.mapsdk.model.request.SwitchFullViewRequest;
import com.jallatec.eas.mapsdk.model.request.SwitchTrafficRequest;
import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;

// Unpacks incoming transfer models and forwards each request to the map client.
public final class MapRequestRouter extends MapClientInterfaceStub {
    /**
     * Target of every forwarded call, assigned in the constructor and left null when no MapApi was
     * passed. It is public and non-final, so other code may replace or clear it. Each handler
     * tests it and then reads the field again for the call rather than holding a local copy.
     */
    public MapApi mapClient;

    /**
     * Keeps one MapApi out of any mix of MapRequest objects. With (plainRequest, apiA, apiB) the
     * loop skips plainRequest, assigns apiA, then overwrites it with apiB. Null entries fail
     * instanceof and are skipped too. With no MapApi among them, or no arguments at all, mapClient
     * stays null and every handler later only logs. The array reference itself must be non-null,
     * because its length is read whether or not logging is on.
     */
    public MapRequestRouter(MapRequest... mapRequestArr) {
        // Logs the raw argument count, which includes entries that are not MapApi instances, so a
        // nonzero count does not mean a client was found.
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#mapClient: " + mapRequestArr.length);
        }
        if (mapRequestArr.length > 0) {
            // the last MapApi among the given requests becomes the client
            for (MapRequest mapRequest : mapRequestArr) {
                if (mapRequest instanceof MapApi) {
                    mapClient = (MapApi) mapRequest;
                }
            }
        }
    }

    /**
     * Forwards a surface request. The model must be a ShowMapOnSurfaceRequest, the same type
     * removeSurface expects. Any other type fails the cast, the catch absorbs the
     * ClassCastException, and the client is not called. The caller gets no exception back either
     * way, so an ignored request shows up only in the log.
     */
    @Override
    public final void addSurface(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                // The cast runs before the callback is built or the client is touched, so a wrong
                // model type stops the request here with nothing forwarded.
                ShowMapOnSurfaceRequest showMapOnSurfaceRequest = (ShowMapOnSurfaceRequest) eASTransferModel.getNaviBaseModel();
                mapClient.addSurface(showMapOnSurfaceRequest, new RemoteResultCallback<>(showMapOnSurfaceRequest, apiCallback));
                // Returning here keeps a successful call from falling through to the null-client
                // log below.
                return;
            } catch (Throwable th) {
                // Catching Throwable means Errors from the client are swallowed along with
                // exceptions. The only trace is this log entry, written only when the EASNaviSDK
                // tag is loggable at ERROR; with that level switched off, a failure leaves no
                // record at all.
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#addSurface ex", th);
                    return;
                }
                return;
            }
        }
        // Reached only when mapClient is null. The request is dropped and apiCallback is handed to
        // nothing, so this call gives the remote side no reply through it.
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#addSurface ex, MapClient is null");
        }
    }

    /**
     * Forwards an along-the-route search to the client's alongTheWaySearch. Besides the request
     * and callback, it passes a leading int: the value ExtraDataUtil.getInt gives for the key
     * INT_SEARCH_ACTION, with 0 as its last argument. searchAround, searchByKeyword and
     * searchPOINearbyBurnout share this shape.
     */
    @Override
    public final void searchAlongWay(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (this.mapClient != null) {
            try {
                SearchAlongWayRequest searchAlongWayRequest = (SearchAlongWayRequest) eASTransferModel.getNaviBaseModel();
                // Java evaluates arguments left to right, so the INT_SEARCH_ACTION read happens
                // before the RemoteResultCallback is created and before the client call. If that
                // read throws, neither later step runs and the catch takes over.
                this.mapClient.alongTheWaySearch(ExtraDataUtil.getInt(searchAlongWayRequest, "INT_SEARCH_ACTION", 0), searchAlongWayRequest, new RemoteResultCallback<>(searchAlongWayRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#alongTheWaySearch ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#alongTheWaySearch ex, MapClient is null");
        }
    }

    /**
     * Relays a MotionEventRequest to the client's dispatchTouchEvent along with a
     * RemoteResultCallback. A model of another type fails the cast and ends in the catch, so the
     * event is at most logged and never delivered.
     */
    @Override
    public final void dispatchTouchEvent(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                MotionEventRequest motionEventRequest = (MotionEventRequest) eASTransferModel.getNaviBaseModel();
                mapClient.dispatchTouchEvent(motionEventRequest, new RemoteResultCallback<>(motionEventRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#dispatchTouchEvent ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#dispatchTouchEvent ex, MapClient is null");
        }
    }

    /**
     * Passes a DownloadOfflineMapRequest to the client's downloadOfflineMap. The method is void,
     * so anything the client reports back can reach the caller only through the
     * RemoteResultCallback supplied here. launchOfflineMapDownloadPage is a separate handler
     * taking a LaunchOfflineMapRequest instead.
     */
    @Override
    public final void downloadOfflineMap(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                DownloadOfflineMapRequest offlineMapRequest = (DownloadOfflineMapRequest) eASTransferModel.getNaviBaseModel();
                mapClient.downloadOfflineMap(offlineMapRequest, new RemoteResultCallback<>(offlineMapRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#downloadOfflineMap ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#downloadOfflineMap ex, MapClient is null");
        }
    }

    /**
     * Passes an EditFavoriteRequest to the client's editFavoritePois. It follows the same check,
     * cast and forward steps as addSurface, so a mismatched model or a throw from the client is
     * caught and the caller is not told by this method.
     */
    @Override
    public final void editFavoritePois(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                EditFavoriteRequest editFavoriteRequest = (EditFavoriteRequest) eASTransferModel.getNaviBaseModel();
                mapClient.editFavoritePois(editFavoriteRequest, new RemoteResultCallback<>(editFavoriteRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#editFavoritePois ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#editFavoritePois ex, MapClient is null");
        }
    }

    /**
     * Forwards an ExecVrCmdRequest to the client's execVrCmd with a RemoteResultCallback. A null
     * client, a mismatched model type and a throw inside execVrCmd all end without an exception
     * reaching the caller.
     */
    @Override
    public final void execVrCmd(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                ExecVrCmdRequest execVrCmdRequest = (ExecVrCmdRequest) eASTransferModel.getNaviBaseModel();
                mapClient.execVrCmd(execVrCmdRequest, new RemoteResultCallback<>(execVrCmdRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#removedSurface ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#execVrCmd ex, MapClient is null");
        }
    }

    /**
     * Asks the client for favorite POIs with a GetFavoritePoisRequest. Since this method returns
     * nothing, any answer comes back only through the RemoteResultCallback created from the
     * request and apiCallback.
     */
    @Override
    public final void getFavoritePois(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GetFavoritePoisRequest getFavoritePoisRequest = (GetFavoritePoisRequest) eASTransferModel.getNaviBaseModel();
                mapClient.getFavoritePois(getFavoritePoisRequest, new RemoteResultCallback<>(getFavoritePoisRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#getFavoritePois ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#getFavoritePois ex, MapClient is null");
        }
    }

    /**
     * Same forwarding as getFavoritePois, but it sends a GetFrequentPoisRequest to the client's
     * getFrequentPois. A model carrying a different request type is rejected by the cast.
     */
    @Override
    public final void getFrequentPois(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GetFrequentPoisRequest getFrequentPoisRequest = (GetFrequentPoisRequest) eASTransferModel.getNaviBaseModel();
                mapClient.getFrequentPois(getFrequentPoisRequest, new RemoteResultCallback<>(getFrequentPoisRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#getFrequentPois ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#getFrequentPois ex, MapClient is null");
        }
    }

    /**
     * Sends a GetHistoryPoisRequest to the client's getHistoryPois. A new handler added to this
     * class should keep the same steps: null check, cast, forward with a RemoteResultCallback, and
     * a catch that only logs, so callers keep getting no exceptions.
     */
    @Override
    public final void getHistoryPois(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GetHistoryPoisRequest getHistoryPoisRequest = (GetHistoryPoisRequest) eASTransferModel.getNaviBaseModel();
                mapClient.getHistoryPois(getHistoryPoisRequest, new RemoteResultCallback<>(getHistoryPoisRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#getHistoryPois ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#getHistoryPois ex, MapClient is null");
        }
    }

    /**
     * Forwards a GetRemainNOPInfoRequest to the client's getRemainNOPInfo, with the reply path
     * carried by the RemoteResultCallback built from that same request.
     */
    @Override
    public final void getRemainNOPInfo(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GetRemainNOPInfoRequest getRemainNOPInfoRequest = (GetRemainNOPInfoRequest) eASTransferModel.getNaviBaseModel();
                mapClient.getRemainNOPInfo(getRemainNOPInfoRequest, new RemoteResultCallback<>(getRemainNOPInfoRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#getRemainNOPInfo ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#getRemainNOPInfo ex, MapClient is null");
        }
    }

    /**
     * Requests the route plan strategy from the client using a GetRoutePlanStrategyRequest. The
     * matching setter handler, setRoutePlanStrategy, expects a SetRoutePlanStrategyRequest, so the
     * two models cannot be swapped without failing the cast.
     */
    @Override
    public final void getRoutePlanStrategy(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GetRoutePlanStrategyRequest getRoutePlanStrategyRequest = (GetRoutePlanStrategyRequest) eASTransferModel.getNaviBaseModel();
                mapClient.getRoutePlanStrategy(getRoutePlanStrategyRequest, new RemoteResultCallback<>(getRoutePlanStrategyRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#getRoutePlanStrategy ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#getRoutePlanStrategy ex, MapClient is null");
        }
    }

    /**
     * Passes a GetTrafficSummaryInfoRequest to the client's getTrafficSummaryInfo. If the cast or
     * the call fails, the throwable is logged through ExtraDataUtil.logException with the
     * throwable attached, not through Log.e.
     */
    @Override
    public final void getTrafficSummaryInfo(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GetTrafficSummaryInfoRequest getTrafficSummaryInfoRequest = (GetTrafficSummaryInfoRequest) eASTransferModel.getNaviBaseModel();
                mapClient.getTrafficSummaryInfo(getTrafficSummaryInfoRequest, new RemoteResultCallback<>(getTrafficSummaryInfoRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#getTrafficSummaryInfo ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#getTrafficSummaryInfo ex, MapClient is null");
        }
    }

    /**
     * Forwards a LaunchFavoritePageRequest to the client's launchFavoritePage. Its log messages in
     * both branches use the goFavorite label, so search logs for that text when tracing this
     * handler.
     */
    @Override
    public final void launchFavoritePage(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                LaunchFavoritePageRequest launchFavoritePageRequest = (LaunchFavoritePageRequest) eASTransferModel.getNaviBaseModel();
                mapClient.launchFavoritePage(launchFavoritePageRequest, new RemoteResultCallback<>(launchFavoritePageRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#goFavorite ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#goFavorite ex, MapClient is null");
        }
    }

    /**
     * Forwards a LaunchOfflineMapRequest to the client's launchOfflineMapDownloadPage.
     * downloadOfflineMap is a separate handler that takes a DownloadOfflineMapRequest.
     */
    @Override
    public final void launchOfflineMapDownloadPage(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                LaunchOfflineMapRequest launchOfflineMapRequest = (LaunchOfflineMapRequest) eASTransferModel.getNaviBaseModel();
                mapClient.launchOfflineMapDownloadPage(launchOfflineMapRequest, new RemoteResultCallback<>(launchOfflineMapRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#launchOfflineMapDownloadPage ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#launchOfflineMapDownloadPage ex, MapClient is null");
        }
    }

    /**
     * The only handler without a MapApiCallback parameter. It casts the model to DimDisplayMode
     * and calls the client's notifyDimDisplayChange. No RemoteResultCallback is created, so
     * nothing here provides a reply path.
     */
    @Override
    public final void notifyDimDisplayChange(EASTransferModel eASTransferModel) {
        if (mapClient != null) {
            try {
                // The cast is inlined in the call, so a model of another type throws before
                // notifyDimDisplayChange is entered, and the catch below logs it.
                mapClient.notifyDimDisplayChange((DimDisplayMode) eASTransferModel.getNaviBaseModel());
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#notifyDimDisplayChange ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#notifyDimDisplayChange ex, MapClient is null");
        }
    }

    /**
     * Forwards a DrAutoInfo to the client's notifyDrPosChanged with a RemoteResultCallback. Unlike
     * most handlers, its model type comes from the response model package, and its log lines use
     * the onDrPosChanged label.
     */
    @Override
    public final void notifyDrPosChanged(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                DrAutoInfo drAutoInfo = (DrAutoInfo) eASTransferModel.getNaviBaseModel();
                mapClient.notifyDrPosChanged(drAutoInfo, new RemoteResultCallback<>(drAutoInfo, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#onDrPosChanged ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#onDrPosChanged ex, MapClient is null");
        }
    }

    /**
     * Forwards a ShowMapOnSurfaceRequest to the client's removedSurface, the counterpart of
     * addSurface with the same model type. Both handlers cast identically, so a caller selects add
     * or remove only by which handler it invokes.
     */
    @Override
    public final void removeSurface(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                ShowMapOnSurfaceRequest showMapOnSurfaceRequest = (ShowMapOnSurfaceRequest) eASTransferModel.getNaviBaseModel();
                mapClient.removedSurface(showMapOnSurfaceRequest, new RemoteResultCallback<>(showMapOnSurfaceRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#removedSurface ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#removedSurface ex, MapClient is null");
        }
    }

    /**
     * Sends a RoadIncidentRequest to the client's reportRoadIncident. Failures at the cast or
     * inside the client are reported only through ExtraDataUtil.logException, and only when the
     * EASNaviSDK tag allows ERROR.
     */
    @Override
    public final void reportRoadIncident(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                RoadIncidentRequest roadIncidentRequest = (RoadIncidentRequest) eASTransferModel.getNaviBaseModel();
                mapClient.reportRoadIncident(roadIncidentRequest, new RemoteResultCallback<>(roadIncidentRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#reportRoadIncident ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#reportRoadIncident ex, MapClient is null");
        }
    }

    /**
     * Passes a GeoDecoderRequest to the client's requestGeoDecoder together with a
     * RemoteResultCallback, which is the only route from this class back to apiCallback.
     */
    @Override
    public final void requestGeoDecoder(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                GeoDecoderRequest geoDecoderRequest = (GeoDecoderRequest) eASTransferModel.getNaviBaseModel();
                mapClient.requestGeoDecoder(geoDecoderRequest, new RemoteResultCallback<>(geoDecoderRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#requestGeoDecoder ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#requestGeoDecoder ex, MapClient is null");
        }
    }

    /**
     * Forwards a SearchAroundRequest to the client's searchAround, preceded by the
     * INT_SEARCH_ACTION value read from that same request. The same left-to-right evaluation as in
     * searchAlongWay applies.
     */
    @Override
    public final void searchAround(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (this.mapClient != null) {
            try {
                SearchAroundRequest searchAroundRequest = (SearchAroundRequest) eASTransferModel.getNaviBaseModel();
                this.mapClient.searchAround(ExtraDataUtil.getInt(searchAroundRequest, "INT_SEARCH_ACTION", 0), searchAroundRequest, new RemoteResultCallback<>(searchAroundRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#searchAround ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#searchAround ex, MapClient is null");
        }
    }

    /**
     * Forwards a KeywordSearchRequest to the client's searchByKeyword with the INT_SEARCH_ACTION
     * value first. searchPOINearbyBurnout expects the same request type, so the handler invoked,
     * not the model, decides which client method runs.
     */
    @Override
    public final void searchByKeyword(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (this.mapClient != null) {
            try {
                // The int and the request both come from the one cast model, so the action value
                // and the request it travels with can never come from different transfer models.
                KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) eASTransferModel.getNaviBaseModel();
                this.mapClient.searchByKeyword(ExtraDataUtil.getInt(keywordSearchRequest, "INT_SEARCH_ACTION", 0), keywordSearchRequest, new RemoteResultCallback<>(keywordSearchRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#searchByKeyword ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#searchByKeyword ex, MapClient is null");
        }
    }

    /**
     * Casts to KeywordSearchRequest, as searchByKeyword does, and calls the client's
     * searchPOINearbyBurnout with the INT_SEARCH_ACTION value, the request and a
     * RemoteResultCallback. Errors are caught and logged under the searchPOINearbyBurnout label.
     */
    @Override
    public final void searchPOINearbyBurnout(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (this.mapClient != null) {
            try {
                KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) eASTransferModel.getNaviBaseModel();
                this.mapClient.searchPOINearbyBurnout(ExtraDataUtil.getInt(keywordSearchRequest, "INT_SEARCH_ACTION", 0), keywordSearchRequest, new RemoteResultCallback<>(keywordSearchRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#searchPOINearbyBurnout ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#searchPOINearbyBurnout ex, MapClient is null");
        }
    }

    /**
     * Forwards a SetMapFeaturesRunningState model to the client's setMapFeaturesRunningState with
     * a RemoteResultCallback. Unlike most models here, its class name lacks the Request suffix.
     */
    @Override
    public final void setMapFeaturesRunningState(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SetMapFeaturesRunningState setMapFeaturesRunningState = (SetMapFeaturesRunningState) eASTransferModel.getNaviBaseModel();
                mapClient.setMapFeaturesRunningState(setMapFeaturesRunningState, new RemoteResultCallback<>(setMapFeaturesRunningState, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#setMapFeaturesRunningState ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#setMapFeaturesRunningState ex, MapClient is null");
        }
    }

    /**
     * Passes a SetMapViewModeRequest to the client's setMapViewMode. With mapClient null, the
     * request is dropped after an optional log line and apiCallback is not passed anywhere.
     */
    @Override
    public final void setMapViewMode(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SetMapViewModeRequest setMapViewModeRequest = (SetMapViewModeRequest) eASTransferModel.getNaviBaseModel();
                mapClient.setMapViewMode(setMapViewModeRequest, new RemoteResultCallback<>(setMapViewModeRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#setMapViewMode ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#setMapViewMode ex, MapClient is null");
        }
    }

    /**
     * Forwards a SetReportNaviTypeRequest to the client's setReportNaviType. A cast failure and a
     * client throw share the catch, so only the attached throwable in the log entry tells them
     * apart.
     */
    @Override
    public final void setReportNaviType(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SetReportNaviTypeRequest setReportNaviTypeRequest = (SetReportNaviTypeRequest) eASTransferModel.getNaviBaseModel();
                mapClient.setReportNaviType(setReportNaviTypeRequest, new RemoteResultCallback<>(setReportNaviTypeRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#setReportNaviType ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#setReportNaviType ex, MapClient is null");
        }
    }

    /**
     * Forwards a SetRoutePlanStrategyRequest to the client's setRoutePlanStrategy. It pairs with
     * getRoutePlanStrategy, which takes its own GetRoutePlanStrategyRequest model.
     */
    @Override
    public final void setRoutePlanStrategy(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SetRoutePlanStrategyRequest setRoutePlanStrategyRequest = (SetRoutePlanStrategyRequest) eASTransferModel.getNaviBaseModel();
                mapClient.setRoutePlanStrategy(setRoutePlanStrategyRequest, new RemoteResultCallback<>(setRoutePlanStrategyRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#setRoutePlanStrategy ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#setRoutePlanStrategy ex, MapClient is null");
        }
    }

    /**
     * Passes a ShowMyLocationRequest to the client's showMyLocation with a RemoteResultCallback.
     * Nothing here checks the request contents; that is left entirely to the client.
     */
    @Override
    public final void showMyLocation(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                ShowMyLocationRequest showMyLocationRequest = (ShowMyLocationRequest) eASTransferModel.getNaviBaseModel();
                mapClient.showMyLocation(showMyLocationRequest, new RemoteResultCallback<>(showMyLocationRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#showMyLocation ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#showMyLocation ex, MapClient is null");
        }
    }

    /**
     * Forwards a SwitchARNavigationRequest to the client's switchARNavigation. Every outcome
     * returns normally to the caller, whether the call succeeds, the model type is wrong, the
     * client throws or the client is missing.
     */
    @Override
    public final void switchARNavigation(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SwitchARNavigationRequest switchARNavigationRequest = (SwitchARNavigationRequest) eASTransferModel.getNaviBaseModel();
                mapClient.switchARNavigation(switchARNavigationRequest, new RemoteResultCallback<>(switchARNavigationRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#switchARNavigation ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#switchARNavigation ex, MapClient is null");
        }
    }

    /**
     * Forwards a SwitchFullViewRequest to the client's switchFullView with a RemoteResultCallback
     * built from the same request.
     */
    @Override
    public final void switchFullView(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SwitchFullViewRequest switchFullViewRequest = (SwitchFullViewRequest) eASTransferModel.getNaviBaseModel();
                mapClient.switchFullView(switchFullViewRequest, new RemoteResultCallback<>(switchFullViewRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#switchFullView ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#switchFullView ex, MapClient is null");
        }
    }

    /**
     * Forwards a SwitchMapPresentationRequest to the client's switchMapPresentation. Like
     * DimDisplayMode, this model comes from the navi client model package rather than the mapsdk
     * request package, so senders must wrap that type in the transfer model.
     */
    @Override
    public final void switchMapPresentation(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SwitchMapPresentationRequest switchMapPresentationRequest = (SwitchMapPresentationRequest) eASTransferModel.getNaviBaseModel();
                mapClient.switchMapPresentation(switchMapPresentationRequest, new RemoteResultCallback<>(switchMapPresentationRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#switchMapPresentation ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#switchMapPresentation ex, MapClient is null");
        }
    }

    /**
     * Forwards a SwitchTrafficRequest to the client's switchTraffic. As in every handler, the
     * mapClient field is read again for the call after the null check, so a client replaced in
     * between receives the request.
     */
    @Override
    public final void switchTraffic(EASTransferModel eASTransferModel, MapApiCallback apiCallback) {
        if (mapClient != null) {
            try {
                SwitchTrafficRequest switchTrafficRequest = (SwitchTrafficRequest) eASTransferModel.getNaviBaseModel();
                mapClient.switchTraffic(switchTrafficRequest, new RemoteResultCallback<>(switchTrafficRequest, apiCallback));
                return;
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logException("MCSW2002#switchTraffic ex", th);
                    return;
                }
                return;
            }
        }
        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "MCSW2002#switchTraffic ex, MapClient is null");
        }
    }
}
