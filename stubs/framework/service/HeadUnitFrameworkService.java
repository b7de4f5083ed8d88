// Stand-in for the head-unit navigation/map framework service that ServiceManager binds
// (ServiceManager.ACTION_FRAMEWORK_SERVICE). The framework itself is not rebuilt: this binder keeps
// the map clients, navi observers and display / dead-reckoning clients that register with it,
// records the map events and replies they send back, passes map requests and display requests to
// the registered clients over their binders, and sends navi-status notifications. The host runner
// and the tests register it with Robolectric's bindService shadow.
package framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.framework.sdk.common.internal.safeparcel.ServiceVersionInfo;
import com.jallatec.eas.framework.sdk.common.internal.safeparcel.VersionInfo;
import com.jallatec.eas.mapsdk.model.MapClientInfo;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviProtocolID;
import com.jallatec.sdk.navi.model.service.NaviStatusWithPSD;
import com.jallatec.sdk.navi.model.service.RspNaviStatusWithPSD;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jallatec.naviservice.IEASNaviObserver;
import jallatec.naviservice.INaviAPICallbackInterface;
import jallatec.naviservice.INaviClientInterface;

public class HeadUnitFrameworkService extends EASFrameworkService.Stub {
    public static final String MAP_CLIENT_DESCRIPTOR = "com.jallatec.eas.mapsdk.IMapClientInterface";
    public static final String MAP_EVENT_DESCRIPTOR = "com.jallatec.eas.mapsdk.IMapEventListenerInterface";
    public static final String MAP_CALLBACK_DESCRIPTOR = "com.jallatec.eas.mapsdk.IMapAPICallbackInterface";
    /** IMapClientInterface codes of the requests the head unit sends. */
    public static final int MAP_SET_EVENT_LISTENER = 3;
    public static final int MAP_CANCEL_NAVI = 4;
    public static final int MAP_GET_GUIDE_INFO = 7;
    public static final int MAP_LAUNCH_MAP = 17;
    /** IMapEventListenerInterface codes of the events a map client sends. */
    public static final int EVENT_CODE = 2;
    public static final int EVENT_UPDATE = 5;
    public static final int EVENT_PAYLOAD = 15;
    public static final int EVENT_MODEL = 16;

    /** One map event from a map client: status code (EVENT_CODE) or model. */
    public static final class MapEvent {
        public final int code;
        public final int status;
        public final NaviBaseModel model;

        MapEvent(int code, int status, NaviBaseModel model) {
            this.code = code;
            this.status = status;
            this.model = model;
        }
    }

    /** Answer to one request: the model and whether it came as success or failure. */
    public static final class Answer {
        public volatile boolean success;
        public volatile NaviBaseModel model;
    }

    public final Map<String, IBinder> mapClients = new ConcurrentHashMap<>();
    public final Map<String, IEASNaviObserver> naviObservers = new ConcurrentHashMap<>();
    /** Display and dead-reckoning client binders, by registration method. */
    public final Map<String, IBinder> naviClients = new ConcurrentHashMap<>();
    public final Map<String, IBinder> widgetSurfaces = new ConcurrentHashMap<>();
    public final List<MapEvent> mapEvents = new CopyOnWriteArrayList<>();
    /** Navi API requests received (invokeSync / invokeAsync), in order. */
    public final List<NaviBaseModel> naviRequests = new CopyOnWriteArrayList<>();

    private final Binder mapEventReceiver = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != EVENT_CODE && code != EVENT_UPDATE && code != EVENT_PAYLOAD && code != EVENT_MODEL) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(MAP_EVENT_DESCRIPTOR);
            if (code == EVENT_CODE) {
                mapEvents.add(new MapEvent(code, data.readInt(), null));
            } else {
                mapEvents.add(new MapEvent(code, 0, readModel(data)));
            }
            return true;
        }
    };

    /** Vendor id of a map app: its package name's hash, as the head unit reports map vendors. */
    public static int vendorOf(String packageName) {
        return packageName.hashCode() & 0x7fffffff;
    }

    @Override
    public ServiceVersionInfo getServiceVersionInfo(String serviceName) {
        ServiceVersionInfo info = new ServiceVersionInfo();
        info.versionInfos.add(new VersionInfo());
        return info;
    }

    /** This framework serves no OpenAPI service binders. */
    @Override
    public IBinder getBinder(int pid, int uid, String packageName, String serviceKey) {
        return null;
    }

    @Override
    public NaviBaseModel registerClient(String module, String method, EASTransferModel model, IBinder client) throws RemoteException {
        NaviBaseModel request = model == null ? null : model.getNaviBaseModel();
        if ("mapapi".equals(module) && "registerMapClient".equals(method) && request instanceof MapClientInfo) {
            String packageName = request.getPackageName();
            mapClients.put(packageName, client);
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(MAP_CLIENT_DESCRIPTOR);
                data.writeStrongBinder(mapEventReceiver);
                client.transact(MAP_SET_EVENT_LISTENER, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
            MapClientInfo answer = new MapClientInfo();
            answer.copyBaseInfo(request);
            answer.setMapVendor(vendorOf(packageName));
            return answer;
        }
        if ("master".equals(module) && ("registerDisplayClient".equals(method) || "registerDrPosClient".equals(method))) {
            naviClients.put(method, client);
            NaviBaseModel answer = new NaviBaseModel();
            answer.copyBaseInfo(request);
            return answer;
        }
        return ExtraDataUtil.createError(request, -1000);
    }

    @Override
    public void sendBinder(String module, String method, IBinder binder, String clientName) {
        if ("master".equals(module) && "registerNaviObserver".equals(method)) {
            naviObservers.put(clientName, new IEASNaviObserver.Stub.Proxy(binder));
        } else if ("mapapi".equals(module) && "unregisterMapClient".equals(method)) {
            mapClients.remove(clientName);
        }
    }

    /** Acknowledges the request; the answer carries its callbackId. */
    @Override
    public NaviBaseModel invokeSync(EASTransferModel model) {
        NaviBaseModel request = model.getNaviBaseModel();
        naviRequests.add(request);
        NaviBaseModel answer = new NaviBaseModel();
        answer.copyBaseInfo(request);
        return answer;
    }

    /** Acknowledges the request later, through the requesting client's navi observer. */
    @Override
    public int invokeAsync(EASTransferModel model) throws RemoteException {
        NaviBaseModel request = model.getNaviBaseModel();
        naviRequests.add(request);
        IEASNaviObserver observer = naviObservers.get(request.getPackageName());
        if (observer == null) {
            return -1;
        }
        NaviBaseModel answer = new NaviBaseModel();
        answer.copyBaseInfo(request);
        observer.onEASNaviAPICallbackAsync(ExtraDataUtil.toTransferModel(answer));
        return 0;
    }

    @Override
    public boolean sendMessage(EASFrameworkMessage message, IBinder binder) {
        widgetSurfaces.put(message.method, binder);
        return true;
    }

    /**
     * Tells every navi observer the guide and map status of the map app mapPackage (notification
     * NAVI_NTF_MAP_STATUS_ORIGINAL).
     */
    public void notifyNaviStatus(String mapPackage, int guideStatus, int mapStatus) throws RemoteException {
        NaviStatusWithPSD status = new NaviStatusWithPSD();
        status.setGuideStatus(guideStatus);
        status.setMapStatus(mapStatus);
        RspNaviStatusWithPSD notification = new RspNaviStatusWithPSD(new NaviBaseModel());
        notification.setProtocolID(NaviProtocolID.NAVI_NTF_MAP_STATUS_ORIGINAL);
        notification.setMapVendor(vendorOf(mapPackage));
        notification.setNaviStatus(status);
        for (IEASNaviObserver observer : naviObservers.values()) {
            observer.onEASNaviNotify(ExtraDataUtil.toTransferModel(notification));
        }
    }

    /**
     * Sends a map request with the given IMapClientInterface code to the map client of
     * clientPackage and returns its answer (null when it sent none).
     */
    public Answer requestMap(String clientPackage, int code, NaviBaseModel request) throws RemoteException {
        Answer answer = new Answer();
        Binder callback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 1 && code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(MAP_CALLBACK_DESCRIPTOR);
                answer.success = code == 2;
                answer.model = readModel(data);
                return true;
            }
        };
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(MAP_CLIENT_DESCRIPTOR);
            data.writeInt(1);
            ExtraDataUtil.toTransferModel(request).writeToParcel(data, 0);
            data.writeStrongBinder(callback);
            mapClients.get(clientPackage).transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
        return answer.model == null ? null : answer;
    }

    /**
     * Asks the registered display client to apply a DIM display mode and returns its answer.
     */
    public Answer applyDisplayMode(NaviBaseModel mode) throws RemoteException {
        Answer answer = new Answer();
        INaviAPICallbackInterface callback = new INaviAPICallbackInterface.Stub() {
            @Override
            public void onSuccess(EASTransferModel model) {
                answer.success = true;
                answer.model = model.getNaviBaseModel();
            }

            @Override
            public void onFail(EASTransferModel model) {
                answer.model = model.getNaviBaseModel();
            }
        };
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(INaviClientInterface.DESCRIPTOR);
            data.writeInt(1);
            ExtraDataUtil.toTransferModel(mode).writeToParcel(data, 0);
            data.writeStrongBinder(callback.asBinder());
            naviClients.get("registerDisplayClient").transact(INaviClientInterface.TRANSACTION_applyDisplayMode, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
        return answer.model == null ? null : answer;
    }

    private static NaviBaseModel readModel(Parcel data) {
        return data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data).getNaviBaseModel() : null;
    }
}
