/*
 * Client side of the navi service binder. Each request is a NaviBaseModel stamped with the
 * caller's package name and SDK version and wrapped in a TransferModel. It goes through
 * INaviServer either synchronously, returning the server's model, or asynchronously, returning the
 * server's int while the callback is parked by callbackId. Async replies arrive on naviObserver,
 * which takes out the matching callback and calls onFail for a NaviErrorModel or onSuccess
 * otherwise; notifications go to each registered INaviEventListener. onServiceConnected hands the
 * service to the base connector and registers the observer; while not connected, calls return null
 * or -1. Every outgoing binder call here holds lock.
 */
package navi.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import app.navi.api.NaviInteractionHost;
import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.NaviAPIVersionHelper;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.base.NaviProtocolID;
import com.jallatec.sdk.navi.model.base.TransferModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviEventConfig;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import jallatec.naviservice.INaviObserver;
import jallatec.naviservice.INaviServer;
import jallatec.naviservice.IWidgetSurfaceInfo;

import framework.factory.Factory;
import framework.service.NaviServiceConnector;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 通过 {@link INaviServer} 调用导航服务接口, 并分发服务端回调与事件
 */
public final class NaviServiceClient extends NaviServiceConnector implements NaviInteractionHost {

    public static Factory FACTORY = new Factory() {
        @Override
        public NaviServiceClient create() {
            return new NaviServiceClient();
        }
    };
    /**
     * Built in the constructor so it can reach this instance's callbacks and eventListeners;
     * registerNaviObserver hands it to the server.
     */
    public INaviObserver.Stub naviObserver;
    //通信锁
    public final Object lock = new Object();
    //事件监听器
    public CopyOnWriteArraySet<INaviEventListener> eventListeners = new CopyOnWriteArraySet<>();
    //回调, 以 callbackId 为键
    public ConcurrentHashMap<Integer, INaviAPICallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Set by NaviClientFactory, then written into every outgoing request by invokeAPIAsync and
     * invokeAPISync.
     */
    public String packageName;

    public NaviServiceClient() {
        naviObserver = new INaviObserver.Stub() {
            @Override
            public void onNaviAPICallback(TransferModel transferModel) {
                NaviBaseModel naviBaseModel;
                INaviAPICallback remove;
                // A null transferModel or a null model drops the reply. The callback is removed
                // before dispatch, so a callbackId gets at most one delivered reply, and a second
                // reply with the same id finds nothing.
                if (transferModel != null) {
                    naviBaseModel = transferModel.getNaviBaseModel();
                } else {
                    naviBaseModel = null;
                }
                if (naviBaseModel != null) {
                    remove = NaviServiceClient.this.callbacks.remove(Integer.valueOf(naviBaseModel.getCallbackId()));
                } else {
                    remove = null;
                }
                if (naviBaseModel != null) {
                    // Replies whose id has no stored callback, such as those for sync calls or
                    // async calls made with a null callback, are silently dropped.
                    if (naviBaseModel instanceof NaviErrorModel) {
                        NaviErrorModel naviErrorModel = (NaviErrorModel) naviBaseModel;
                        if (remove != null) {
                            remove.onFail(naviErrorModel);
                        }
                    } else if (remove != null) {
                        remove.onSuccess(naviBaseModel);
                    }
                }
            }

            @Override
            public void onNaviAPICallbackAsync(TransferModel transferModel) {
                // Async replies are handled exactly like sync ones.
                onNaviAPICallback(transferModel);
            }

            // These road, guide and state callbacks are accepted and ignored.
            @Override
            public void onLocationRoadInfo(String str) {
            }

            @Override
            public void onNaviNotify(TransferModel transferModel) {
                try {
                    // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                    // during dispatch do not disturb this loop.
                    Iterator<INaviEventListener> it = NaviServiceClient.this.eventListeners.iterator();
                    if (it != null) {
                        while (it.hasNext()) {
                            INaviEventListener listener = it.next();
                            // Null entries are pruned from the set as they are met.
                            if (listener == null) {
                                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                                    Log.w("EASNaviSDK", "NavAP009#naviEventListenerRef is null, remove");
                                }
                                NaviServiceClient.this.eventListeners.remove(listener);
                            } else {
                                // The model is read once per listener; a null transferModel throws
                                // here and lands in the catch below.
                                NaviBaseModel naviBaseModel = transferModel.getNaviBaseModel();
                                if (naviBaseModel != null) {
                                    listener.onNaviEvent(naviBaseModel);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                        ExtraDataUtil.logError("NavAP009#onNaviNotify ex", th);
                    }
                }
            }

            @Override
            public void onRoadConditions(String str) {
            }

            @Override
            public void guideInfoChange(int i, String str, String str2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, double d, double d2, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, String str3, int i24, boolean z) {
            }

            @Override
            public void naviStateChange(int i) {
            }
        };
    }

    // 服务连接后注册观察者
    @Override
    public void onServiceConnected(IInterface iInterface) {
        // A service that is not an INaviServer fails this cast. The observer is then registered
        // with no event config, so only the SDK version report is sent.
        super.onServiceConnected((INaviServer) iInterface);
        registerNaviObserver(null);
    }

    @Override
    public NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus request) {
        // Like every invokeAPISync caller, this returns null when disconnected or when the call
        // fails.
        return invokeAPISync(request);
    }

    @Override
    public NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus request) {
        return invokeAPISync(request);
    }

    @Override
    public int backMap(final INaviAPICallback iNaviAPICallback) {
        // Sends the same MAP_OP_BACK_TO_MAP request as launchMap.
        return launchMap(iNaviAPICallback);
    }

    @Override
    public NaviBaseModel switchDimNaviMode(DimDisplayMode dimDisplayMode) {
        // Answered locally with null and no service call.
        return null;
    }

    @Override
    public NaviBaseModel notifyDimDisplayChange(DimDisplayMode dimDisplayMode) {
        return null;
    }

    @Override
    public int switchMapPresentation(SwitchMapPresentationRequest switchMapPresentationRequest, INaviAPICallback iNaviAPICallback) {
        return invokeAPIAsync(switchMapPresentationRequest, iNaviAPICallback);
    }

    @Override
    public NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus rspSpeedLimitFocus) {
        return invokeAPISync(rspSpeedLimitFocus);
    }

    @Override
    public int searchByKeyword(SearchByKeyword searchByKeyword, INaviAPICallback iNaviAPICallback) {
        return invokeAPIAsync(searchByKeyword, iNaviAPICallback);
    }

    @Override
    public boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo iWidgetSurfaceInfo) {
        // Answered locally with false.
        return false;
    }

    @Override
    public NaviBaseModel getDimDisplayMode(DimDisplayMode dimDisplayMode) {
        return invokeAPISync(dimDisplayMode);
    }

    @Override
    public NaviBaseModel registerDisplayClient(DisplayClientInfo displayClientInfo, IDisplayClient iDisplayClient) {
        // Answered locally with null.
        return null;
    }
    @Override
    public NaviBaseModel getNaviGuideFocus(NaviBaseModel naviBaseModel) {
        // Overwrites the protocol ID on the caller's own model before sending it.
        naviBaseModel.setProtocolID(NaviProtocolID.RSP_NAVI_GUIDE_FOCUS);
        return invokeAPISync(naviBaseModel);
    }

    @Override
    public NaviBaseModel registerDrPosClient(DrPosClientInfo drPosClientInfo, IDrPosClient iDrPosClient) {
        return null;
    }

    @Override
    public int dimDisplayOff(NaviBaseModel proto_x, INaviAPICallback proto_y) {
        // Answered locally with 0 and no service call.
        return 0;
    }

    @Override
    public int notifyDrPosChanged(DrAutoInfo drAutoInfo, INaviAPICallback iNaviAPICallback) {
        // -2 is the same value invokeAPIAsync returns when a call throws.
        return -2;
    }

    @Override
    public int routePlanOrNavi(NaviRoutePlan naviRoutePlan, INaviAPICallback iNaviAPICallback) {
        return invokeAPIAsync(naviRoutePlan, iNaviAPICallback);
    }

    @Override
    public int sendSpeedLimitInfo(SpeedLimitInfo speedLimitInfo, INaviAPICallback iNaviAPICallback) {
        return invokeAPIAsync(speedLimitInfo, iNaviAPICallback);
    }

    @Override
    public int releaseGuideFocus(NaviBaseModel naviBaseModel, INaviAPICallback iNaviAPICallback) {
        // Mutates the caller's model the same way getNaviGuideFocus does.
        naviBaseModel.setProtocolID(NaviProtocolID.RSP_NAVI_RELEASE_GUIDE_FOCUS);
        return invokeAPIAsync(naviBaseModel, iNaviAPICallback);
    }

    // 在 extraData 中写入 SDK 版本号
    public static void addSdkVersion(NaviBaseModel naviBaseModel) {
        // An existing Bundle is reused so other extras survive. A missing one is created, and
        // setExtraData stores it back either way.
        Bundle extraData = naviBaseModel.getExtraData();
        if (extraData == null) {
            extraData = new Bundle();
        }
        extraData.putInt("NAVI_OPENAPI_VERSION", NaviAPIVersionHelper.getSDKVersionCodeByName("2.3.0") /* 2.3.0 */);
        naviBaseModel.setExtraData(extraData);
    }

    /**
     * Under lock, this registers the observer, reports the SDK version with a sync call whose
     * reply is ignored, and then sends the event config if one is given. Each step catches its own
     * failure, so a RemoteException on registration does not stop the later steps.
     */
    public void registerNaviObserver(NaviEventConfig naviEventConfig) {
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "NavAP009#registerNaviObserver");
        }
        synchronized (this.lock) {
            // While disconnected nothing is sent, including any config the caller passed.
            if (!isServiceConnected()) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    Log.w("EASNaviSDK", "NavAP009#registerNaviObserver, not connected! ");
                }
            } else {
                try {
                    if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
                        Log.d("EASNaviSDK", "NavAP009#registerNaviObserver:" + this.service);
                    }
                    ((INaviServer) this.service).registerNaviObserver(this.naviObserver);
                } catch (RemoteException unused) {
                    if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                        Log.e("EASNaviSDK", "NavAP009#registerNaviObserver failed ");
                    }
                }
                try {
                    NaviBaseModel naviBaseModel = new NaviBaseModel();
                    naviBaseModel.setProtocolID(NaviProtocolID.REPORT_NAVI_SDK_VERSION);
                    addSdkVersion(naviBaseModel);
                    invokeAPISync(naviBaseModel);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (naviEventConfig != null) {
                    try {
                        addSdkVersion(naviEventConfig);
                        invokeAPISync(naviEventConfig);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int launchMap(final INaviAPICallback iNaviAPICallback) {
        // A bare model carrying only the protocol ID; invokeAPIAsync fills in package name and
        // version.
        NaviBaseModel apiModel = new NaviBaseModel();
        apiModel.setProtocolID(NaviProtocolID.MAP_OP_BACK_TO_MAP);
        return invokeAPIAsync(apiModel, iNaviAPICallback);
    }

    @Override
    public boolean isConnected() {
        return isServiceConnected();
    }

    @Override
    public void registerEventListener(NaviEventConfig naviEventConfig, INaviEventListener eventListener) {
        // add would already reject a duplicate; the contains check only chooses which message is
        // logged.
        if (!this.eventListeners.contains(eventListener)) {
            this.eventListeners.add(eventListener);
            if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
                Log.d("EASNaviSDK", "NavAP009#registerNaviEventListener all listener count:" + this.eventListeners.size() + " highFreq listener:" + eventListener);
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "NavAP009#listener exists, all listener count:" + this.eventListeners.size() + " highFreq listener:" + eventListener);
        }
        // Runs for duplicates too, so the observer is registered again and the config resent on
        // every call.
        registerNaviObserver(naviEventConfig);
    }

    @Override
    public void disconnect() {
        // Clears local state only, with no server call. Any reply still in flight afterwards finds
        // no callback and is dropped.
        this.callbacks.clear();
        this.eventListeners.clear();
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "NavAP009#disconnect");
        }
    }

    @Override
    public int getRoutePlanStrategy(GetRoutePlanStrategyRequest routePlanStrategyRequest, INaviAPICallback naviAPICallback) {
        return invokeAPIAsync(routePlanStrategyRequest, naviAPICallback);
    }

    /**
     * Returns -1 when not connected, -2 when anything throws, and otherwise whatever
     * invokeNaviAPIAsync returns.
     */
    @Override
    public int invokeAPIAsync(NaviBaseModel navibaseModel, INaviAPICallback naviAPICallback) {
        // This uses the same lock as invokeAPISync and registerNaviObserver, so calls from this
        // client reach the server one at a time.
        synchronized (this.lock) {
            if (!isServiceConnected()) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    Log.w("EASNaviSDK", "NavAP009#invokeAPIAsync, N, I, not connected! ");
                }
                return -1;
            }
            try {
                // Writes the package name and version into the caller's model itself.
                navibaseModel.setPackageName(this.packageName);
                addSdkVersion(navibaseModel);
                TransferModel transferModel = new TransferModel();
                transferModel.setNaviBaseModel(navibaseModel);
                if (naviAPICallback != null) {
                    // 按 callbackId 保存回调, 由 onNaviAPICallback 取出
                    this.callbacks.put(Integer.valueOf(navibaseModel.getCallbackId()), naviAPICallback);
                    try {
                        // The callback is stored before the call so an early reply can find it. On
                        // failure, the two-argument remove takes out only this callback, not a
                        // newer one under the same id. The rethrow sends control to the outer
                        // catch, which returns -2.
                        return ((INaviServer) this.service).invokeNaviAPIAsync(transferModel);
                    } catch (Exception e) {
                        this.callbacks.remove(Integer.valueOf(navibaseModel.getCallbackId()), naviAPICallback);
                        throw e;
                    }
                }
                // With no callback, the server's reply reaches onNaviAPICallback and is dropped.
                return ((INaviServer) this.service).invokeNaviAPIAsync(transferModel);
            } catch (Exception e) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NavAP009#invokeAPISync, N, I ex ", e);
                }
                return -2;
            }
        }
    }

    @Override
    public NaviBaseModel invokeAPISync(NaviBaseModel navibaseModel) {
        // Returns null when not connected and when anything throws, so null alone does not say
        // which happened.
        synchronized (this.lock) {
            if (!isServiceConnected()) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    Log.w("EASNaviSDK", "NavAP009#invokeAPISync, not connected! ");
                }
                return null;
            }
            try {
                navibaseModel.setPackageName(this.packageName);
                addSdkVersion(navibaseModel);
                TransferModel transferModel = new TransferModel();
                transferModel.setNaviBaseModel(navibaseModel);
                // If invokeNaviAPI returns null, this dereference throws and is caught, and the
                // method returns null.
                return ((INaviServer) this.service).invokeNaviAPI(transferModel).getNaviBaseModel();
            } catch (Exception e) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NavAP009#invokeAPISync ex ", e);
                }
                return null;
            }
        }
    }
}
