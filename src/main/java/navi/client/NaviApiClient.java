/*
 * Client side of a binder link to a navigation service. Most API methods set a protocol id on a
 * request model, while some pass it as given, and route it through invokeAPIAsync or
 * invokeAPISync, which stamp the package name and SDK version extra and hand a transfer model to
 * the connected EASFrameworkService. Async replies come back through naviObserver, which takes the
 * matching callback out of pendingCallbacks by callback id and calls onSuccess or onFail. Service
 * notifications arrive through the same observer and go to the listeners in eventListeners. The
 * observer is registered on each connection and on each registerEventListener call, and disconnect
 * drops all pending callbacks and listeners.
 */
package navi.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.NaviAPIVersionHelper;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.base.NaviProtocolID;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviEventConfig;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;

import app.navi.api.NaviInteractionHost;
import framework.factory.Factory;
import jallatec.naviservice.IEASNaviObserver;
import jallatec.naviservice.IWidgetSurfaceInfo;
import framework.service.EASFrameworkService;
import framework.service.NaviServiceConnector;
import navi.bridge.NaviClientStub;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * this.service and isServiceConnected come from NaviServiceConnector; the service is cast to
 * EASFrameworkService at each use.
 */
public final class NaviApiClient extends NaviServiceConnector implements NaviInteractionHost {

    /**
     * Each create call builds a new, unconnected client whose packageName is null and whose
     * listener and callback collections start empty.
     */
    public static Factory factory = new Factory() {
        @Override
        public Object create() {
            return new NaviApiClient();
        }
    };

    /**
     * Written onto each request in invokeAPIAsync and invokeAPISync and sent with the observer
     * binder; nothing in this class assigns it, so it stays null unless set from outside.
     */
    public String packageName;
    /**
     * Copy-on-write set: onEASNaviNotify walks a snapshot, so listeners can be removed, even
     * inside that loop, without a ConcurrentModificationException, and add ignores a listener
     * already present.
     */
    public CopyOnWriteArraySet<INaviEventListener> eventListeners = new CopyOnWriteArraySet<>();
    /**
     * Maps a request's callback id to the callback awaiting its reply. invokeAPIAsync fills it,
     * and one entry leaves per reply or per send failure, with all entries cleared by disconnect.
     * A second request with the same id replaces the earlier callback.
     */
    public ConcurrentHashMap<Integer, INaviAPICallback> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Binder object handed to the service in registerNaviObserver; the service calls it with async
     * replies and with navigation notifications.
     */
    public IEASNaviObserver.Stub naviObserver = new IEASNaviObserver.Stub() {
        @Override
        public void onEASNaviAPICallback(EASTransferModel transferModel) {
            // A reply without a model is dropped and leaves any waiting callback in
            // pendingCallbacks.
            if (transferModel == null || transferModel.getNaviBaseModel() == null) {
                return;
            }

            NaviBaseModel model = transferModel.getNaviBaseModel();
            // Removing before dispatch makes each callback fire at most once. A reply whose id has
            // no entry, because it was never registered, was already answered or was cleared by
            // disconnect, reaches no callback.
            INaviAPICallback cb = NaviApiClient.this.pendingCallbacks.remove(model.getCallbackId());
            // An error model goes to onFail; any other model type is treated as success.
            if (model instanceof NaviErrorModel) {
                NaviErrorModel error = (NaviErrorModel) model;
                if (cb != null) {
                    cb.onFail(error);
                }
            } else {
                if (cb != null) {
                    cb.onSuccess(model);
                }
            }
        }

        @Override
        public void onEASNaviAPICallbackAsync(EASTransferModel transferModel) {
            // Calls the synchronous handler directly on the same thread, so both delivery paths
            // behave the same.
            this.onEASNaviAPICallback(transferModel);
        }

        @Override
        public void onEASNaviNotify(EASTransferModel transferModel) {
            try {
                Iterator<INaviEventListener> iterator = NaviApiClient.this.eventListeners.iterator();
                if (iterator != null) {
                    while(iterator.hasNext()) {
                        INaviEventListener listener = iterator.next();
                        // registerEventListener does not reject null and the set accepts it, so a
                        // null entry can be present; it is removed here and skipped.
                        if (listener == null) {
                            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                                Log.w("EASNaviSDK", "ENA998#naviEventListenerRef is null, remove");
                            }

                            NaviApiClient.this.eventListeners.remove(listener);
                        } else {
                            // The model is read per listener; a null model sends nothing, and a
                            // null transferModel throws, which the catch below takes.
                            NaviBaseModel model = transferModel.getNaviBaseModel();
                            if (model != null) {
                                listener.onNaviEvent(model);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("ENA998#onNaviNotify ex", throwable);
                }
            }
        }

        @Override
        public void onEASNaviNotifyAsync(EASTransferModel transferModel) {
            this.onEASNaviNotify(transferModel);
        }
    };


    /**
     * Reuses the model's extras bundle when present, otherwise creates one, and writes the version
     * code for name 2.3.0 under NAVI_OPENAPI_VERSION. Calling it twice just overwrites the same
     * key, as happens when registerNaviObserver adds it and invokeAPISync adds it again.
     */
    public static void addVersionExtra(NaviBaseModel model) {
        Bundle extraData = model.getExtraData();
        if (extraData == null) {
            extraData = new Bundle();
        }

        extraData.putInt("NAVI_OPENAPI_VERSION", NaviAPIVersionHelper.getSDKVersionCodeByName("2.3.0"));
        // Needed so a newly created bundle is attached to the model.
        model.setExtraData(extraData);
    }

    @Override
    public void onServiceConnected(IInterface service) {
        // The cast means a service object of another IInterface type throws ClassCastException
        // here.
        super.onServiceConnected((EASFrameworkService) service);
        // Runs on each connection, so the observer binder and version report are sent again after
        // a reconnect; a null config is passed, so no NaviEventConfig is re-sent.
        registerNaviObserver(null);
    }

    @Override
    public int backMap(INaviAPICallback callback) {
        // Same request as launchMap: a MAP_OP_BACK_TO_MAP model carrying the given callback.
        return launchMap(callback);
    }

    /**
     * 注册导航事件监听（重复的监听不会再次添加），并向服务注册导航观察者
     *
     * @param builder  NaviEventConfig
     * @param listener 事件监听
     */
    @Override
    public void registerEventListener(NaviEventConfig builder, INaviEventListener listener) {
        // The listener is kept even while disconnected, so it receives notifications once the
        // observer is registered on a later connection.
        if (!this.eventListeners.contains(listener)) {
            this.eventListeners.add(listener);
            if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
                Log.d("EASNaviSDK", "ENA998#registerNaviEventListener all listener count:" + this.eventListeners.size() + " highFreq listener:" + listener);
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "ENA998#listener exists, all listener count:" + this.eventListeners.size() + " highFreq listener:" + listener);
        }

        // Runs for new and duplicate listeners alike, re-sending the observer binder, version
        // report and config. When disconnected it returns early, and this config is not sent later
        // by onServiceConnected.
        this.registerNaviObserver(builder);
    }

    /**
     * 暗屏模式主地图的关闭
     *
     * @param displayOff
     * @param callback   INaviAPICallback
     * @return 请求状态
     */
    @Override
    public int dimDisplayOff(NaviBaseModel displayOff, INaviAPICallback callback) {
        try {
            // Overwrites any protocol id already on the caller's model.
            displayOff.setProtocolID(NaviProtocolID.NAVI_DIM_DISPLAY_OFF);
            return this.invokeAPIAsync(displayOff, callback);
        } catch (Exception exception) {
            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                ExtraDataUtil.logWarning("ENA998#dimDisplayOff ex ", exception);
            }

            // Reached only by exceptions outside invokeAPIAsync, such as a null displayOff failing
            // at setProtocolID; invokeAPIAsync catches its own failures and also returns -2.
            return -2;
        }
    }


    /**
     * 断开连接
     */
    @Override
    public void disconnect() {
        // Callbacks for requests still in flight are dropped, so their replies find no entry and
        // are ignored; listeners must register again to receive notifications.
        this.pendingCallbacks.clear();
        this.eventListeners.clear();
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "ENA998#disconnect");
        }
    }

    /**
     * 向服务注册导航观察者，未连接时直接返回
     *
     * @param builder NaviEventConfig
     */
    public void registerNaviObserver(NaviEventConfig builder) {
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "ENA998#registerNaviObserver, s: " + this.service);
        }

        // When disconnected nothing is sent, neither the binder nor the version report nor the
        // caller's config.
        if (!this.isServiceConnected()) {
            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                Log.w("EASNaviSDK", "ENA998#registerNaviObserver, not connected! ");
            }
            return;
        }

        ((EASFrameworkService) this.service).sendBinder("master", "registerNaviObserver", this.naviObserver.asBinder(), this.packageName);

        // The version report is sent synchronously after the binder, and its failure is caught
        // separately so the config below is still sent.
        try {
            NaviBaseModel single = new NaviBaseModel();
            single.setProtocolID(NaviProtocolID.REPORT_NAVI_SDK_VERSION);
            addVersionExtra(single);
            this.invokeAPISync(single);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // A null config, as passed from onServiceConnected, sends only the binder and the version
        // report.
        if (builder != null) {
            try {
                addVersionExtra(builder);
                this.invokeAPISync(builder);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 获取暗屏(图)模式，此方法为同步调用。
     *
     * @param request DimDisplayMode
     * @return 返回 NaviBaseModel，当出现异常时，返回null
     */
    @Override
    public NaviBaseModel getDimDisplayMode(DimDisplayMode request) {
        // request must be non-null because setProtocolID runs outside any catch; the result is
        // null when disconnected or when the call fails.
        request.setProtocolID(NaviProtocolID.RSP_DIM_DISPLAY_MODE);
        return this.invokeAPISync(request);
    }

    @Override
    public NaviBaseModel getNaviGuideFocus(NaviBaseModel request) {
        // Overwrites the protocol id, then sends synchronously; null when disconnected or on
        // failure.
        request.setProtocolID(NaviProtocolID.RSP_NAVI_GUIDE_FOCUS);
        return this.invokeAPISync(request);
    }

    /**
     * 路线规划策略请求
     *
     * @param request  GetRoutePlanStrategyRequest
     * @param callback INaviAPICallback
     * @return 请求状态
     */
    @Override
    public int getRoutePlanStrategy(GetRoutePlanStrategyRequest request, INaviAPICallback callback) {
        // No protocol id is set here, so the request goes out with whatever id it already carries.
        return this.invokeAPIAsync(request, callback);
    }

    /**
     * 异步调用，结果通过 callback 返回
     *
     * @param request  NaviBaseModel
     * @param callback INaviAPICallback
     * @return 请求状态，未连接返回-1，出现异常返回-2
     */

    @Override
    public int invokeAPIAsync(NaviBaseModel request, INaviAPICallback callback) {
        // Returns -1 when disconnected, -2 when preparing or sending throws, and otherwise the
        // service's own result from invokeAsync.
        if (this.isServiceConnected()) {
            try {
                // Package name and version extra are written into the caller's model, so the
                // request object is modified by the call.
                request.setPackageName(this.packageName);
                addVersionExtra(request);
                EASTransferModel transferAsync = new EASTransferModel<>();
                transferAsync.setNaviBaseModel(request);
                // Stored before sending so a reply arriving before invokeAsync returns still finds
                // its callback; with a null callback the observer has nothing to call for this
                // reply.
                if (callback != null) {
                    this.pendingCallbacks.put(request.getCallbackId(), callback);
                }

                return ((EASFrameworkService) this.service).invokeAsync(transferAsync);
            } catch (Exception exception) {
                if (callback != null && request != null) {
                    // The two-argument remove deletes the entry only if it still maps to this
                    // callback, so a callback stored under the same id by another request is kept.
                    this.pendingCallbacks.remove(request.getCallbackId(), callback);
                }
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("ENA998#invokeNaviAPIAsync ex ", exception);
                }

                return -2;
            }
        } else {
            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                Log.w("EASNaviSDK", "ENA998#invokeAPIAsync, not connected! ");
            }

            return -1;
        }
    }

    /**
     * 同步调用，此方法为同步调用。
     *
     * @param request NaviBaseModel
     * @return NaviBaseModel，未连接或出现异常时，返回null
     */
    @Override
    public NaviBaseModel invokeAPISync(NaviBaseModel request) {
        if (this.isServiceConnected()) {
            try {
                request.setPackageName(this.packageName);
                addVersionExtra(request);
                // Unlike the async path, the model is wrapped by ExtraDataUtil.toTransferModel and
                // no callback is stored; the service's reply is returned directly.
                EASTransferModel transferSync = ExtraDataUtil.toTransferModel(request);
                return ((EASFrameworkService) this.service).invokeSync(transferSync);
            } catch (Exception exception) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("ENA998#invokeAPISync ex ", exception);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
            Log.w("EASNaviSDK", "ENA998#invokeAPISync, not connected! ");
        }

        // Reached when disconnected or when the call threw; callers get null in both cases.
        return null;
    }

    @Override
    public boolean isConnected() {
        return this.isServiceConnected();
    }

    /**
     * 带回调的启动地图接口
     *
     * @param callback INaviAPICallback
     * @return 请求状态
     */
    @Override
    public int launchMap(INaviAPICallback callback) {
        // A fresh model with only the protocol id set; package name and version extra are added by
        // invokeAPIAsync.
        NaviBaseModel request = new NaviBaseModel();
        request.setProtocolID(NaviProtocolID.MAP_OP_BACK_TO_MAP);
        return this.invokeAPIAsync(request, callback);
    }

    /**
     * 通知暗屏(图)模式变化，此方法为同步调用。
     *
     * @param request DimDisplayMode
     * @return 返回 NaviBaseModel，当出现异常时，返回带有异常错误码的 NaviErrorModel
     */
    @Override
    public NaviBaseModel notifyDimDisplayChange(DimDisplayMode request) {
        try {
            request.setProtocolID(NaviProtocolID.NAVI_DIM_DISPLAY_MODE);
            return this.invokeAPISync(request);
        } catch (Exception exception) {
            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                ExtraDataUtil.logWarning("ENA998#notifyDimDisplayChange ex ", exception);
            }

            NaviErrorModel model = new NaviErrorModel(request);
            // Same error code as the client-registration failures below.
            model.setErrorCode(10032);
            return model;
        }
    }

    /**
     * 发送自车位置
     *
     * @param request  自车数据
     * @param callback INaviAPICallback
     * @return 请求状态
     */
    @Override
    public int notifyDrPosChanged(DrAutoInfo request, INaviAPICallback callback) {
        // Overwrites the protocol id on the caller's DrAutoInfo before the async send.
        request.setProtocolID(NaviProtocolID.NAVI_DR_POSCHANGED);
        return this.invokeAPIAsync(request, callback);
    }

    /**
     * 暗屏(图)模式Display注册，此方法为同步调用。
     *
     * @param info     注册 Display 的设置参数
     * @param callBack 注册 Display 回调
     * @return 返回 NaviBaseModel，未连接或出现异常时，返回带有异常错误码的 NaviErrorModel
     */
    @Override
    public NaviBaseModel registerDisplayClient(DisplayClientInfo info, IDisplayClient callBack) {
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "ENA998#registerDisplayClient");
        }

        if (this.isServiceConnected()) {
            try {
                // Registration goes through registerClient on the master target rather than
                // invokeAPISync, so this method adds no package name or version extra, and the
                // callback is wrapped in a NaviClientStub.
                EASTransferModel e = ExtraDataUtil.toTransferModel(info);
                return ((EASFrameworkService) this.service).registerClient("master", "registerDisplayClient", e, new NaviClientStub(callBack));
            } catch (Throwable throwable) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("ENA998#registerDisplayClient ex ", throwable);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
            Log.w("EASNaviSDK", "ENA998#registerDisplayClient, not connected! ");
        }

        // Reached when disconnected or when registration threw; the error model is built from
        // info.
        NaviErrorModel model = new NaviErrorModel(info);
        model.setErrorCode(10032);
        return model;
    }

    /**
     * 自车位置客户端注册，此方法为同步调用。
     *
     * @param info 注册的设置参数
     * @param callBack 自车位置回调
     * @return 返回 NaviBaseModel，未连接或出现异常时，返回带有异常错误码的 NaviErrorModel
     */
    @Override
    public NaviBaseModel registerDrPosClient(DrPosClientInfo info, IDrPosClient callBack) {
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "ENA998#registerDrPosClient");
        }

        if (this.isServiceConnected()) {
            try {
                EASTransferModel e = ExtraDataUtil.toTransferModel(info);
                // Same flow as registerDisplayClient, except that a failure is logged at warning
                // level instead of error.
                return ((EASFrameworkService) this.service).registerClient("master", "registerDrPosClient", e, new NaviClientStub(callBack));
            } catch (Throwable throwable) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    ExtraDataUtil.logWarning("ENA998#registerDrPosClient ex ", throwable);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
            Log.w("EASNaviSDK", "ENA998#registerDrPosClient, not connected! ");
        }

        NaviErrorModel model = new NaviErrorModel(info);
        model.setErrorCode(10032);
        return model;
    }

    @Override
    public int releaseGuideFocus(NaviBaseModel request, INaviAPICallback callback) {
        // Overwrites the protocol id, then sends asynchronously with the given callback.
        request.setProtocolID(NaviProtocolID.RSP_NAVI_RELEASE_GUIDE_FOCUS);
        return this.invokeAPIAsync(request, callback);
    }

    @Override
    public NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus request) {
        // Like the other focus requests below, sends synchronously without setting a protocol id.
        return this.invokeAPISync(request);
    }

    @Override
    public NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus request) {
        return this.invokeAPISync(request);
    }

    @Override
    public NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus request) {
        return this.invokeAPISync(request);
    }

    /**
     * 开始路线规划或导航
     *
     * @param request  NaviRoutePlan
     * @param callback INaviAPICallback
     * @return 请求状态
     */
    @Override
    public int routePlanOrNavi(NaviRoutePlan request, INaviAPICallback callback) {
        // Sends with the request's existing protocol id, as do the search, speed-limit and
        // presentation methods below.
        return this.invokeAPIAsync(request, callback);
    }

    /**
     * 根据关键字搜索POI
     *
     * @param request SearchByKeyword
     * @return 请求状态
     */
    @Override
    public int searchByKeyword(SearchByKeyword request, INaviAPICallback callback) {
        return this.invokeAPIAsync(request, callback);
    }

    @Override
    public int sendSpeedLimitInfo(SpeedLimitInfo request, INaviAPICallback callback) {
        return this.invokeAPIAsync(request, callback);
    }

    /**
     * 设置Widget Surface信息
     *
     * @param widget
     * @return 设置状态，服务为空时返回false
     */
    @Override
    public boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo widget) {
        // Only a null service is checked, not isServiceConnected, and widget.asBinder() runs
        // first, so a null widget throws even when there is no service.
        EASFrameworkService service = (EASFrameworkService) this.service;
        IBinder widgetBinder = widget.asBinder();
        if (service != null) {
            // The message carries empty payloads; the widget's binder is passed alongside it and
            // the service's boolean result is returned.
            EASFrameworkMessage message = new EASFrameworkMessage("navi", "master", "setWidgetSurfaceInfo", new byte[0], new byte[0]);
            return service.sendMessage(message, widgetBinder);
        } else {
            return false;
        }
    }

    /**
     * 切换暗屏导航模式，此方法为同步调用。
     *
     * @param request 切换暗屏导航 DimDisplayMode
     * @return 请求结果
     */
    @Override
    public NaviBaseModel switchDimNaviMode(DimDisplayMode request) {
        // Overwrites the protocol id, then sends synchronously; null when disconnected or on
        // failure.
        request.setProtocolID(NaviProtocolID.NAVI_DIM_SWITCH_MODE);
        return this.invokeAPISync(request);
    }

    @Override
    public int switchMapPresentation(SwitchMapPresentationRequest request, INaviAPICallback callback) {
        return this.invokeAPIAsync(request, callback);
    }
}
