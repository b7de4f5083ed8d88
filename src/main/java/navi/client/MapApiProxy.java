/*
 * Connects the map API to the framework service and forwards map-client registration through a
 * NaviServiceProxy. init records the caller's package name and registers a "navi" listener with
 * ServiceManager. Each connect, and each state change flagged as an interrupt, runs attachClient.
 * attachClient builds a fresh proxy, gives it that package name and, if the framework service can
 * be fetched, hands the service to it. registerMapClient and unregisterMapClient read the volatile
 * client field set there, and they log and return an error result rather than throw when the proxy
 * is absent or disconnected or the remote call fails.
 */
package navi.client;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Process;
import android.util.Log;

import app.navi.map.MapRequest;
import com.jallatec.eas.framework.sdk.common.exception.EASFrameworkException;
import com.jallatec.eas.framework.sdk.common.internal.ClientType;
import com.jallatec.eas.framework.sdk.common.internal.safeparcel.ServiceVersionInfo;
import com.jallatec.eas.mapsdk.model.MapClientInfo;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import framework.factory.Factory;
import framework.service.EASFrameworkService;
import framework.service.NaviServiceConnector;
import framework.service.ServiceManager;
import mapclient.MapRequestRouter;
import navi.listener.APIReadyListener;

// 地图接口代理: 框架服务就绪后挂接 NaviServiceProxy, 通过它注册/注销地图客户端
public final class MapApiProxy extends NaviApiBase {

    /**
     * Replaced by a new proxy on every attachClient run; volatile so register and unregister calls
     * on other threads see the newest one.
     */
    public volatile NaviServiceProxy client;
    /**
     * Version info from the most recent onServiceConnected; here it is only stored and logged.
     */
    public volatile ServiceVersionInfo serviceVersionInfo;
    public volatile String packageName;

    public static Factory FACTORY = new Factory() {
        @Override
        public MapApiProxy create() {
            return new MapApiProxy();
        }
    };

    /**
     * The new proxy is published to client before the framework service is fetched. If fetching
     * fails, client has already been replaced by a proxy that gets no service from this run.
     * clientType is only logged.
     */
    public static void attachClient(MapApiProxy mapApiProxy, ClientType clientType) {
        if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
            Log.d("EASNaviSDK", "MAP1122>>supportClientType: <<" + clientType);
        }
        // packageName must be copied in before publishing, because unregisterMapClient sends the
        // proxy's own packageName to the service.
        NaviServiceProxy serviceProxy = (NaviServiceProxy) NaviServiceProxy.factory.create();
        serviceProxy.packageName = mapApiProxy.packageName;
        mapApiProxy.client = serviceProxy;

        EASFrameworkService easFrameworkService;
        try {
            easFrameworkService = ServiceManager.getInstance().getEASFrameworkService();
        } catch (DeadObjectException e) {
            e.printStackTrace();
            easFrameworkService = null;
        }

        if (easFrameworkService == null) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MAP1122#EASFrameworkService is NULL <<");
                return;
            }
            return;
        }

        // Only a proxy that is a NaviServiceConnector is handed the service.
        if (mapApiProxy.client instanceof NaviServiceConnector) {
            mapApiProxy.client.onServiceConnected(easFrameworkService);
        }
    }

    @Override
    public void init(Context context, final APIReadyListener apiReadyListener) {
        super.init(context, apiReadyListener);
        final MapApiProxy mapApiProxy = this;
        // This must be set before any attachClient run, which copies it into the proxy's
        // packageName.
        this.packageName = context.getPackageName();

        try {
            Log.w("EASNaviSDK", "ENA998# MapAPIProxy init package: " + this.packageName + ", pid: " + Process.myPid() + ", OpenApiVersion: 4.6.23(bbb), VersionInt: 446, NaviVersion: 2.3.0, buildDate: 202408291713");
            ServiceManager serviceManager = ServiceManager.getInstance();
            // 注册 navi 服务, 服务就绪或重新连接时挂接客户端
            serviceManager.connect(context, apiReadyListener, "navi", new ServiceManager.ServiceListener() {
                @Override
                public boolean onServiceConnected(ClientType monitorType, ServiceVersionInfo versionInfo) {
                    mapApiProxy.serviceVersionInfo = versionInfo;
                    if (Log.isLoggable("EASNaviSDK", Log.DEBUG)) {
                        Log.d("EASNaviSDK", "MAP1122>>mServiceVersionInfo:%s <<" + mapApiProxy.serviceVersionInfo);
                    }
                    MapApiProxy.attachClient(mapApiProxy, monitorType);
                    return mapApiProxy.client != null;
                }

                @Override
                public boolean onServiceStateChanged(ClientType monitorType, boolean interrupt) {
                    if (interrupt) {
                        MapApiProxy.attachClient(mapApiProxy, monitorType);
                    }
                    return mapApiProxy.client != null;
                }
            });
        } catch (EASFrameworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用 {@link MapClientInfo} 注册地图客户端
     *
     * @param mapInfo  {@link MapClientInfo} 地图客户端信息
     * @param mRequest {@link MapRequest} 地图请求
     */
    @Override
    public NaviBaseModel registerMapClient(MapClientInfo mapInfo, MapRequest... mRequest) {
        // A null client means no attach has happened yet, and the caller gets null rather than an
        // error model.
        if (this.client == null) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MAP1122#registerMapClient, please wait for navi init success!!! <<");
            }
            return null;
        }

        NaviServiceConnector connector = this.client;
        NaviBaseModel model;
        NaviErrorModel errorModel;
        if (!connector.isServiceConnected()) {
            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                Log.w("EASNaviSDK", "EsMp682#registerMapClient, failed, not connected! ");
            }
            // Not connected and any failure in the remote call both produce a NaviErrorModel for
            // mapInfo with the same code 10032. The caller cannot tell the two apart by code.
            errorModel = new NaviErrorModel(mapInfo);
            model = errorModel;
            errorModel.setErrorCode(10032);
        } else {
            try {
                EASTransferModel transferModel = ExtraDataUtil.toTransferModel(mapInfo);
                // The service is cast to EASFrameworkService, and the varargs requests are wrapped
                // in one MapRequestRouter passed along with the call.
                model = ((EASFrameworkService) connector.service).registerClient("mapapi", "registerMapClient", transferModel, new MapRequestRouter(mRequest));
            } catch (Throwable e) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    ExtraDataUtil.logWarning("EsMp682#registerMapClient ex ", e);
                }
                errorModel = new NaviErrorModel(mapInfo);
                model = errorModel;
                errorModel.setErrorCode(10032);
            }
        }
        return model;
    }

    @Override
    public void unregisterMapClient(MapRequest... mRequest) {
        // Unregistering never reports failure to the caller; every failure path only logs.
        if (this.client == null) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MAP1122#unregisterMapClient, please wait for navi init success!!! <<");
            }
            return;
        }

        NaviServiceProxy serviceProxy = this.client;
        if (!serviceProxy.isServiceConnected()) {
            if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                Log.w("EASNaviSDK", "EsMp682#unregisterMapClient, failed, not connected! ");
            }
        } else {
            try {
                serviceProxy.service.sendBinder("mapapi", "unregisterMapClient", new MapRequestRouter(mRequest), serviceProxy.packageName);
            } catch (Throwable e) {
                if (Log.isLoggable("EASNaviSDK", Log.WARN)) {
                    ExtraDataUtil.logWarning("EsMp682#unregisterMapClient ex ", e);
                }
            }
        }
    }
}
