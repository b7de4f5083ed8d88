/*
 * Receives binder transactions for the map client interface and routes each transaction code to a
 * call on the map client held by MapRequestRouter, or to one of the abstract handlers. Every
 * numbered transaction first checks the descriptor token. It then reads its arguments in a fixed
 * order: a presence flag, an optional EASTransferModel, then a MapApiCallback binder or a listener
 * binder. Code 1 is answered synchronously by writing a result or error model into the reply.
 * Codes 2 to 54 leave the reply untouched and answer, if at all, through callbacks. Codes 1 to 20,
 * 37, 38 and 52 read the router's mapClient field directly and catch every Throwable from the
 * client so it becomes a log line rather than an exception, while the abstract handlers get no
 * such protection in this class.
 */
package app.eas.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.mapsdk.model.request.CancelNaviRequest;
import com.jallatec.eas.mapsdk.model.request.ExitMapRequest;
import com.jallatec.eas.mapsdk.model.request.GetArrivedFrontPoiInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetFrontTrafficRequest;
import com.jallatec.eas.mapsdk.model.request.GetGuideInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetHighwayExitRequest;
import com.jallatec.eas.mapsdk.model.request.GetRoutePlanInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GetSpeedLimitStatusInfoRequest;
import com.jallatec.eas.mapsdk.model.request.GuideContinueInfoRequest;
import com.jallatec.eas.mapsdk.model.request.KeywordSearchRequest;
import com.jallatec.eas.mapsdk.model.request.LaunchMapRequest;
import com.jallatec.eas.mapsdk.model.request.MapZoomInOutRequest;
import com.jallatec.eas.mapsdk.model.request.ReroutingRequest;
import com.jallatec.eas.mapsdk.model.request.RoutePlanRequest;
import com.jallatec.eas.mapsdk.model.request.SelectRouteRequest;
import com.jallatec.eas.mapsdk.model.request.SpecialPoiNaviRequest;
import com.jallatec.eas.mapsdk.model.request.ViaPoiRequest;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;

import app.navi.map.MapApi;
import mapclient.MapEventListener;
import mapclient.MapRequestRouter;
import mapclient.RemoteResultCallback;

/**
 * The object is both the Binder that receives transactions and the IInterface that hands out that
 * Binder, so onTransact is the single entry point for incoming calls. The casts inside onTransact
 * require the runtime object to be a MapRequestRouter.
 */
public abstract class MapClientInterfaceStub extends Binder implements IInterface {
    /**
     * attachInterface registers this instance under the descriptor, so queryLocalInterface with
     * the same string returns this object directly to callers in the same process and no parceling
     * takes place. The string must match the one checked by enforceInterface and the one returned
     * for INTERFACE_TRANSACTION.
     */
    public MapClientInterfaceStub() {
        attachInterface(this, "com.jallatec.eas.mapsdk.IMapClientInterface");
    }

    /**
     * Handlers of the model-carrying codes 21 to 54, implemented by MapRequestRouter.
     */
    public abstract void notifyDimDisplayChange(EASTransferModel request);
    /**
     * Called for code 47 once the presence flag, the model and the callback binder have been read.
     * The model is null when the flag was 0, and onTransact does not catch anything this handler
     * throws.
     */
    public abstract void addSurface(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 49 with the same model-then-callback arguments; a null model is passed
     * through unchanged.
     */
    public abstract void dispatchTouchEvent(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 28; receives the raw transfer model rather than an unwrapped NaviBaseModel.
     */
    public abstract void downloadOfflineMap(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 40; the handler has to unwrap and type-check the model itself.
     */
    public abstract void editFavoritePois(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 46, with the callback converted from the binder read after the model.
     */
    public abstract void execVrCmd(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 41; the model may be null when the caller wrote a 0 flag.
     */
    public abstract void getFavoritePois(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 43 with the same argument order as the other model-carrying handlers.
     */
    public abstract void getFrequentPois(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 42; any result has to go back through the callback, because the reply stays
     * empty.
     */
    public abstract void getHistoryPois(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 44; exceptions from this handler are not caught by onTransact.
     */
    public abstract void getRemainNOPInfo(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 53, which follows the code 52 block in the switch; the parcel layout is the
     * same as for code 36.
     */
    public abstract void getRoutePlanStrategy(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 25 with the model, or null, and the callback.
     */
    public abstract void getTrafficSummaryInfo(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 26; nothing is written to the reply for this code.
     */
    public abstract void launchFavoritePage(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 29 with the same layout as code 28.
     */
    public abstract void launchOfflineMapDownloadPage(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 50; a null model reaches the handler unchanged.
     */
    public abstract void notifyDrPosChanged(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 48, the counterpart code to 47 in the switch.
     */
    public abstract void removeSurface(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 45 with the raw model and the callback.
     */
    public abstract void reportRoadIncident(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 34; unwrapping the model is left to the handler.
     */
    public abstract void requestGeoDecoder(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 33 with the same layout as codes 31 and 32.
     */
    public abstract void searchAlongWay(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 32; the model arrives exactly as it was read from the parcel.
     */
    public abstract void searchAround(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 31, which differs from code 19: code 19 goes to the map client's
     * openDestinationSearch in this class.
     */
    public abstract void searchByKeyword(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 35 with the model, or null, and the callback.
     */
    public abstract void searchPOINearbyBurnout(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 39; the related queries, codes 37 and 38, are answered in this class
     * instead.
     */
    public abstract void setMapFeaturesRunningState(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 21, the first code that is delegated to a subclass handler.
     */
    public abstract void setMapViewMode(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 30 with the same layout as the other handler codes.
     */
    public abstract void setReportNaviType(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 36; its companion getter is code 53.
     */
    public abstract void setRoutePlanStrategy(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 24 with the model, or null, and the callback.
     */
    public abstract void showMyLocation(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 27; exceptions propagate out of onTransact.
     */
    public abstract void switchARNavigation(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 22 with the standard model-then-callback arguments.
     */
    public abstract void switchFullView(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 54, the highest numbered code in the switch.
     */
    public abstract void switchMapPresentation(EASTransferModel request, MapApiCallback callback);
    /**
     * Called for code 23 with the raw transfer model and the callback.
     */
    public abstract void switchTraffic(EASTransferModel request, MapApiCallback callback);

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared by all cases and assigned only when a case reads a non-zero presence flag, so the
        // handlers for codes 2 to 54 can see null here.
        EASTransferModel request = null;
        // Assigned only in code 3, and left null there when the caller passed a null listener
        // binder.
        MapEventCallback proxy = null;
        // Each numbered case consumes the parcel in the same order the caller wrote it. Reading
        // fields in a different order would misinterpret the remaining bytes.
        switch (code) {
            case 1: {
                // enforceInterface throws SecurityException if the caller's interface token
                // differs from this descriptor, so a mismatched parcel is rejected before any
                // payload is read.
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                // The leading int is a presence flag. 0 means no model was written, and any other
                // value means EASTransferModel data follows, so the flag has to be consumed before
                // the model.
                EASTransferModel transferModel = data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null;
                // The cast is outside the try block, so a runtime object that is not a
                // MapRequestRouter would throw ClassCastException out of onTransact.
                MapRequestRouter router = (MapRequestRouter) this;
                EASTransferModel result;
                // mapClient is read from the router on every call, so a call that arrives before
                // the field is set takes the error-model branch below.
                if (router.mapClient != null) {
                    try {
                        // Case 1 is the only call answered in reply. The map client's result
                        // passes through ExtraDataUtil.toTransferModel before it is written. A
                        // null request model makes getNaviBaseModel throw here, and that lands in
                        // the catch below rather than escaping to the caller.
                        result = ExtraDataUtil.toTransferModel(router.mapClient.invokeMapAPI(transferModel.getNaviBaseModel()));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            // The throwable is passed to logError together with the code-specific
                            // text. Execution then falls through to build the fallback, so the
                            // reply is still written.
                            ExtraDataUtil.logError("MCSW2002#invokeMapAPI ex", e);
                        }
                        // The fallback is built from the request model with code 10020, or from
                        // null when the parcel carried no model. The same fallback is used when
                        // mapClient is null, so both failure paths still produce a reply unless
                        // createError returns null.
                        result = ExtraDataUtil.toTransferModel(ExtraDataUtil.createError(transferModel != null ? transferModel.getNaviBaseModel() : null, 10020));
                    }
                } else {
                    result = ExtraDataUtil.toTransferModel(ExtraDataUtil.createError(transferModel != null ? transferModel.getNaviBaseModel() : null, 10020));
                }
                // The status header reports success on every path, including both error fallbacks.
                // A caller has to inspect the returned model, because no exception arrives to
                // signal the failure.
                reply.writeNoException();
                // The same presence-flag convention as the request: 1 followed by the model, or 0
                // when toTransferModel produced null.
                if (result != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the model as
                    // being written as a return value.
                    result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 2: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                // Codes 2 and 4 to 20 share this layout: presence flag, optional model, then the
                // callback binder, which has to be read after the model.
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // The callback is converted once here and then carried inside
                // RemoteResultCallback. This is how a result reaches the caller after onTransact
                // has already returned.
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // A 0 presence flag leaves request null, so this line throws
                        // NullPointerException. The catch turns that into a log line, and this
                        // method never invokes the callback in that case.
                        NaviBaseModel baseModel = request.getNaviBaseModel();
                        // The wrapper is given both the request model and the caller's callback,
                        // so the asynchronous response is delivered with its originating request
                        // at hand.
                        router.mapClient.invokeMapAPIAsync(baseModel, new RemoteResultCallback<>(baseModel, callback));
                    } catch (Throwable e) {
                        // Throwable is caught so that a failing map client cannot propagate out of
                        // onTransact. The message and exception reach ExtraDataUtil.logError only when logging at
                        // level 6, Log.ERROR, is enabled for the EASNaviSDK tag.
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#invokeMapAPIAsync ex", e);
                        }
                    }
                    // Returns without writing to reply, so a caller reading the reply
                    // synchronously finds it empty; any outcome arrives only through the callback.
                    return true;
                }
                // Without a map client the request is dropped after logging, and the caller's
                // callback gets nothing from this path.
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#invokeMapAPIAsync ex, MapClient is null");
                }
                return true;
            }
            case 3: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                // A null binder is accepted here; it leaves proxy null, and MapEventListener is
                // then constructed around null.
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // Querying with the listener descriptor returns the caller's own object when
                    // it lives in this process, so no proxy round trip is needed.
                    IInterface localInterface = binder.queryLocalInterface("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // A remote binder yields null from queryLocalInterface and is wrapped in a
                    // Proxy. A local object under that descriptor that is not a MapEventCallback
                    // is wrapped in a Proxy as well, rather than being cast.
                    if (localInterface == null || !(localInterface instanceof MapEventCallback)) {
                        proxy = new MapEventCallback.Stub.Proxy(binder);
                    } else {
                        proxy = (MapEventCallback) localInterface;
                    }
                }
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Every call builds a new MapEventListener around the proxy and passes it
                        // to the map client. Whether an earlier listener is kept is up to
                        // setMapEventListener.
                        router.mapClient.setMapEventListener(new MapEventListener(proxy));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#setMapEventListener ex", e);
                        }
                    }
                } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#setMapEventListener ex, MapClient is null");
                }
                return true;
            }
            case 4: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // The downcast ties code 4 to CancelNaviRequest. A model of another class
                        // throws ClassCastException, which the catch absorbs in the same way as a
                        // null model.
                        CancelNaviRequest cancelNaviRequest = (CancelNaviRequest) request.getNaviBaseModel();
                        router.mapClient.cancelNavi(cancelNaviRequest, new RemoteResultCallback<>(cancelNaviRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            // The text logged on this path contains an extra Map# segment that the
                            // null-client message below lacks, which matters when filtering logs.
                            ExtraDataUtil.logError("MCSW2002#Map#cancelNavi ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#cancelNavi ex, MapClient is null");
                }
                return true;
            }
            case 5: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 5 expects SelectRouteRequest. The same object is passed to
                        // selectRoute and captured by the callback wrapper.
                        SelectRouteRequest selectRouteRequest = (SelectRouteRequest) request.getNaviBaseModel();
                        router.mapClient.selectRoute(selectRouteRequest, new RemoteResultCallback<>(selectRouteRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#selectRoute ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#selectRoute ex, MapClient is null");
                }
                return true;
            }
            case 6: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 6 expects GetFrontTrafficRequest; a model of any other class ends
                        // in the catch with no callback.
                        GetFrontTrafficRequest getFrontTrafficRequest = (GetFrontTrafficRequest) request.getNaviBaseModel();
                        router.mapClient.getFrontTraffic(getFrontTrafficRequest, new RemoteResultCallback<>(getFrontTrafficRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getFrontTraffic ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getFrontTraffic ex, MapClient is null");
                }
                return true;
            }
            case 7: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 7 forwards GetGuideInfoRequest to getGuideInfo with the wrapped
                        // callback.
                        GetGuideInfoRequest getGuideInfoRequest = (GetGuideInfoRequest) request.getNaviBaseModel();
                        router.mapClient.getGuideInfo(getGuideInfoRequest, new RemoteResultCallback<>(getGuideInfoRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getGuideInfo ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getGuideInfo ex, MapClient is null");
                }
                return true;
            }
            case 8: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 8 expects GetHighwayExitRequest and calls getHighwayExitInfo.
                        GetHighwayExitRequest getHighwayExitRequest = (GetHighwayExitRequest) request.getNaviBaseModel();
                        router.mapClient.getHighwayExitInfo(getHighwayExitRequest, new RemoteResultCallback<>(getHighwayExitRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getHighwayExitInfo ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    // This null-client message has no MCSW2002# prefix, so log filters that rely
                    // on the prefix do not match it.
                    Log.e("EASNaviSDK", "getHighwayExitInfo ex, MapClient is null");
                }
                return true;
            }
            case 9: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 9 forwards GetRoutePlanInfoRequest; a failure in the cast or the
                        // call only produces a log entry.
                        GetRoutePlanInfoRequest getRoutePlanInfoRequest = (GetRoutePlanInfoRequest) request.getNaviBaseModel();
                        router.mapClient.getRoutePlanInfo(getRoutePlanInfoRequest, new RemoteResultCallback<>(getRoutePlanInfoRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getRoutePlanInfo ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getRoutePlanInfo ex, MapClient is null");
                }
                return true;
            }
            case 10: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 10 expects SpecialPoiNaviRequest and calls specialPoiNavi.
                        SpecialPoiNaviRequest specialPoiNaviRequest = (SpecialPoiNaviRequest) request.getNaviBaseModel();
                        router.mapClient.specialPoiNavi(specialPoiNaviRequest, new RemoteResultCallback<>(specialPoiNaviRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#specialPoiNavi ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#specialPoiNavi ex, MapClient is null");
                }
                return true;
            }
            case 11: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 11 forwards RoutePlanRequest to requestRoutePlanOrNavi with the
                        // wrapped callback.
                        RoutePlanRequest routePlanRequest = (RoutePlanRequest) request.getNaviBaseModel();
                        router.mapClient.requestRoutePlanOrNavi(routePlanRequest, new RemoteResultCallback<>(routePlanRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#requestRoutePlanOrNavi ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#requestRoutePlanOrNavi ex, MapClient is null");
                }
                return true;
            }
            case 12: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 12 expects ViaPoiRequest and passes it to modifyNaviVia.
                        ViaPoiRequest viaPoiRequest = (ViaPoiRequest) request.getNaviBaseModel();
                        router.mapClient.modifyNaviVia(viaPoiRequest, new RemoteResultCallback<>(viaPoiRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#modifyNaviVia ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#modifyNaviVia ex, MapClient is null");
                }
                return true;
            }
            case 13: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 13 forwards ReroutingRequest to rerouting; the request is also
                        // captured by the callback wrapper.
                        ReroutingRequest reroutingRequest = (ReroutingRequest) request.getNaviBaseModel();
                        router.mapClient.rerouting(reroutingRequest, new RemoteResultCallback<>(reroutingRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#rerouting ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#rerouting ex, MapClient is null");
                }
                return true;
            }
            case 14: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 14 expects GetArrivedFrontPoiInfoRequest and calls
                        // getArrivedFrontPoiInfo.
                        GetArrivedFrontPoiInfoRequest getArrivedFrontPoiInfoRequest = (GetArrivedFrontPoiInfoRequest) request.getNaviBaseModel();
                        router.mapClient.getArrivedFrontPoiInfo(getArrivedFrontPoiInfoRequest, new RemoteResultCallback<>(getArrivedFrontPoiInfoRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getArrivedFrontPoiInfo ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getArrivedFrontPoiInfo ex, MapClient is null");
                }
                return true;
            }
            case 15: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 15 expects GetSpeedLimitStatusInfoRequest and calls
                        // getSpeedLimitStatusInfo.
                        GetSpeedLimitStatusInfoRequest getSpeedLimitStatusInfoRequest = (GetSpeedLimitStatusInfoRequest) request.getNaviBaseModel();
                        router.mapClient.getSpeedLimitStatusInfo(getSpeedLimitStatusInfoRequest, new RemoteResultCallback<>(getSpeedLimitStatusInfoRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            // Both log messages for code 15 say getSpeedLimitInfo, not the name of
                            // the client method, so search the logs for that shorter text.
                            ExtraDataUtil.logError("MCSW2002#getSpeedLimitInfo ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getSpeedLimitInfo ex, MapClient is null");
                }
                return true;
            }
            case 16: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 16 forwards GuideContinueInfoRequest to getGuideContinueInfo.
                        GuideContinueInfoRequest guideContinueInfoRequest = (GuideContinueInfoRequest) request.getNaviBaseModel();
                        router.mapClient.getGuideContinueInfo(guideContinueInfoRequest, new RemoteResultCallback<>(guideContinueInfoRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getGuideContinueInfo ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getGuideContinueInfo ex, MapClient is null");
                }
                return true;
            }
            case 17: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 17 expects LaunchMapRequest and calls launchMap with the wrapped
                        // callback.
                        LaunchMapRequest launchMapRequest = (LaunchMapRequest) request.getNaviBaseModel();
                        router.mapClient.launchMap(launchMapRequest, new RemoteResultCallback<>(launchMapRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#launchMap ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#launchMap ex, MapClient is null");
                }
                return true;
            }
            case 18: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 18 expects ExitMapRequest and calls exitMap.
                        ExitMapRequest exitMapRequest = (ExitMapRequest) request.getNaviBaseModel();
                        router.mapClient.exitMap(exitMapRequest, new RemoteResultCallback<>(exitMapRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#exitMap ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#exitMap ex, MapClient is null");
                }
                return true;
            }
            case 19: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 19 sends a KeywordSearchRequest directly to the client's
                        // openDestinationSearch, whereas code 31 passes its model to the abstract
                        // searchByKeyword.
                        KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) request.getNaviBaseModel();
                        router.mapClient.openDestinationSearch(keywordSearchRequest, new RemoteResultCallback<>(keywordSearchRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#openDestinationSearch ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#openDestinationSearch ex, MapClient is null");
                }
                return true;
            }
            case 20: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                if (router.mapClient != null) {
                    try {
                        // Code 20 expects MapZoomInOutRequest and calls mapZoomInOut, the last
                        // code in the direct-to-client run that starts at code 4.
                        MapZoomInOutRequest mapZoomInOutRequest = (MapZoomInOutRequest) request.getNaviBaseModel();
                        router.mapClient.mapZoomInOut(mapZoomInOutRequest, new RemoteResultCallback<>(mapZoomInOutRequest, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#mapZoomInOut ex", e);
                        }
                    }
                    return true;
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#mapZoomInOut ex, MapClient is null");
                }
                return true;
            }
            // Codes 21 to 36 pass the raw EASTransferModel, not a NaviBaseModel, to subclass
            // handlers. Unwrapping, type checks and null handling are left to each handler, and
            // nothing here catches what it throws.
            case 21:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // The callback is converted inline and passed straight through. Unlike codes 2 to
                // 20, no RemoteResultCallback wrapper is built here.
                setMapViewMode(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 22:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Same layout as code 21: flag, optional model, callback binder.
                switchFullView(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 23:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 23 uses the same layout; a null model reaches switchTraffic unchanged.
                switchTraffic(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 24:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 24 delegates to showMyLocation with the model and the callback.
                showMyLocation(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 25:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 25 delegates to getTrafficSummaryInfo; its result has to travel through the
                // callback, because the reply is not written.
                getTrafficSummaryInfo(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 26:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 26 delegates to launchFavoritePage.
                launchFavoritePage(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 27:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 27 delegates to switchARNavigation.
                switchARNavigation(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 28:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 28 delegates to downloadOfflineMap.
                downloadOfflineMap(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 29:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 29 delegates to launchOfflineMapDownloadPage.
                launchOfflineMapDownloadPage(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 30:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 30 delegates to setReportNaviType.
                setReportNaviType(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 31:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 31 delegates to searchByKeyword.
                searchByKeyword(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 32:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 32 delegates to searchAround.
                searchAround(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 33:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 33 delegates to searchAlongWay.
                searchAlongWay(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 34:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 34 delegates to requestGeoDecoder.
                requestGeoDecoder(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 35:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 35 delegates to searchPOINearbyBurnout.
                searchPOINearbyBurnout(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 36:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 36 delegates to setRoutePlanStrategy, the last handler before the two
                // feature queries.
                setRoutePlanStrategy(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 37: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                // Codes 37, 38 and 52 carry no model, and the parcel holds only the callback
                // binder. Reading a presence flag first here would misread the binder.
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                // The field is copied into a local once, so the null check and the call below see
                // the same reference.
                MapApi mapApi = router.mapClient;
                if (mapApi != null) {
                    try {
                        // The wrapper gets null as its request because this query has no request
                        // model.
                        mapApi.getMapSupportedFeatures(new RemoteResultCallback<>(null, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getMapSupportedFeatures ex", e);
                        }
                    }
                } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    // With no client, the caller's callback is never invoked for this query.
                    Log.e("EASNaviSDK", "MCSW2002#getMapSupportedFeatures ex, MapClient is null");
                }
                return true;
            }
            case 38: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                MapApi mapApi = router.mapClient;
                if (mapApi != null) {
                    try {
                        // Same no-model pattern as code 37, this time calling
                        // getRunningMapFeatures.
                        mapApi.getRunningMapFeatures(new RemoteResultCallback<>(null, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#getRunningMapFeatures ex", e);
                        }
                    }
                } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#getRunningMapFeatures ex, MapClient is null");
                }
                return true;
            }
            case 39:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 39 returns to the model-then-callback layout and delegates to
                // setMapFeaturesRunningState.
                setMapFeaturesRunningState(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 40:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Codes 40 to 50 follow the same delegation pattern as 21 to 36.
                editFavoritePois(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 41:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 41 delegates to getFavoritePois.
                getFavoritePois(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 42:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 42 delegates to getHistoryPois.
                getHistoryPois(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 43:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 43 delegates to getFrequentPois.
                getFrequentPois(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 44:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 44 delegates to getRemainNOPInfo.
                getRemainNOPInfo(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 45:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 45 delegates to reportRoadIncident.
                reportRoadIncident(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 46:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 46 delegates to execVrCmd.
                execVrCmd(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 47:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 47 delegates to addSurface.
                addSurface(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 48:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 48 delegates to removeSurface.
                removeSurface(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 49:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 49 delegates to dispatchTouchEvent.
                dispatchTouchEvent(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 50:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 50 delegates to notifyDrPosChanged.
                notifyDrPosChanged(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 51:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 51 reads no callback binder, and the parcel ends after the optional model.
                // The handler therefore has no channel for answering the caller.
                notifyDimDisplayChange(request);
                return true;
            case 52: {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                MapApiCallback callback = MapApiCallback.Stub.asInterface(data.readStrongBinder());
                MapRequestRouter router = (MapRequestRouter) this;
                MapApi mapApi = router.mapClient;
                if (mapApi != null) {
                    try {
                        // Like codes 37 and 38, the wrapper has no request model, and only the
                        // callback binder was read.
                        mapApi.dimDisplayOff(new RemoteResultCallback<>(null, callback));
                    } catch (Throwable e) {
                        if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                            ExtraDataUtil.logError("MCSW2002#dimDisplayOff ex", e);
                        }
                    }
                } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    Log.e("EASNaviSDK", "MCSW2002#dimDisplayOff ex, MapClient is null");
                }
                return true;
            }
            case 53:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 53 uses the flag-model-callback layout again and delegates to
                // getRoutePlanStrategy.
                getRoutePlanStrategy(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case 54:
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapClientInterface");
                if (data.readInt() != 0) {
                    request = EASTransferModel.CREATOR.createFromParcel(data);
                }
                // Code 54 delegates to switchMapPresentation.
                switchMapPresentation(request, MapApiCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            case INTERFACE_TRANSACTION:
                // A framework query for the descriptor. It runs without enforceInterface, and the
                // string written must match the one registered in the constructor.
                reply.writeString("com.jallatec.eas.mapsdk.IMapClientInterface");
                return true;
            default:
                // Codes not listed here go to Binder.onTransact, which handles the framework's own
                // codes and reports any other code as not handled.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
