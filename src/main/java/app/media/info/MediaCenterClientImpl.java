/*
 * Connects this process to the media center's service and forwards media client calls to it.
 * registerApiReady binds the service, and its connection callbacks run onServiceConnected. That
 * method stores the service, looks up the state-recovery interface from the service's binder,
 * hands the service to the config, task and state caches and creates the state and service
 * holders, or clears the fields and caches on null. openSession registers a callback and returns
 * the service's result as a session token. Every other call checks that token's type, then the
 * binding, then forwards, turning a failed remote call into a printed stack trace and a default
 * result.
 */
package app.media.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import app.cache.ConfigCache;
import app.cache.StateCache;
import app.cache.TaskCache;
import app.holder.ServiceHolder;
import app.musicclient.MediaCenterService;
import app.state.StateHolder;
import app.staterecover.StateRecoverApi;
import com.jallatec.android.auto.media.bean.AAMusicPlaybackInfo;
import com.jallatec.eas.sdk.mediacenter.exception.MediaCenterNoConnectedException;

import framework.factory.Factory;
import framework.service.NaviServiceConnector;
import framework.service.ServiceManager;

import navi.listener.APIReadyListener;

/**
 * 媒体中心客户端实现
 */
public final class MediaCenterClientImpl extends NaviServiceConnector implements MediaCenterClient {

    /**
     * Each create returns a new instance.
     */
    public static Factory factory = new Factory() {
        @Override
        public Object create() {
            return new MediaCenterClientImpl();
        }
    };

    /**
     * Null before the first connection and after a disconnect; every forwarding method checks it
     * before use.
     */
    public MediaCenterService mediaService;
    /**
     * Stays null when the service binder is null; reaching this field needs a successful
     * getServiceBinder call.
     */
    public StateRecoverApi stateRecoverService;

    /**
     * The head unit's media center: its package, and the action its service is bound with.
     */
    public static final String MEDIA_CENTER_PACKAGE = "jallatec.xsf.mediacenter";
    public static final String MEDIA_CENTER_ACTION = "jallatec.xsf.mediacenter.IMediaCenterSvc";

    /**
     * volatile so the double-checked locking in instance() publishes a fully built client to other
     * threads.
     */
    private static volatile MediaCenterClientImpl sInstance;

    /**
     * The one client of this process, made by the factory on first use.
     */
    public static MediaCenterClientImpl instance() {
        // The first check skips the lock once the client exists; the second, under the class lock,
        // stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (MediaCenterClientImpl.class) {
                if (sInstance == null) {
                    sInstance = (MediaCenterClientImpl) factory.create();
                }
            }
        }
        return sInstance;
    }

    /**
     * Binds the media center service. The listener hears true once the service is connected, and
     * false when it goes away; a bind that is refused or yields no binder is reported as false.
     */
    public void registerApiReady(Context context, APIReadyListener listener) {
        // The action plus setPackage limits the bind to a service in the media center's package.
        Intent intent = new Intent(MEDIA_CENTER_ACTION).setPackage(MEDIA_CENTER_PACKAGE);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A null binding leaves the media center unusable, as if it were not installed.
                MediaCenterClientImpl.this.onServiceConnected(binder == null ? null : MediaCenterService.Stub.asInterface(binder));
                // The listener hears true only after onServiceConnected has wired the service,
                // caches and holders, because that call runs first.
                listener.onAPIReady(binder != null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A disconnect goes through the same path with null, which clears mediaService,
                // stateRecoverService and the cache registries before the listener hears false.
                MediaCenterClientImpl.this.onServiceConnected(null);
                listener.onAPIReady(false);
            }
        };
        // A null context skips bindService entirely; either a null context or a refused bind
        // reports false to the listener right away.
        if (context == null || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.e("MediaCenterAPIImpl", "bind media center service failed");
            listener.onAPIReady(false);
        }
    }

    /**
     * A null interface passes the cast and super, and then the caches and stateRecoverService
     * are cleared as well.
     */
    @Override
    public void onServiceConnected(IInterface iInterface) {
        // The cast accepts null, so this is also the disconnect path; an interface of any other
        // type throws ClassCastException here before any field changes.
        MediaCenterService mediaCenterService = (MediaCenterService) iInterface;
        super.onServiceConnected(mediaCenterService);
        Context appContext = ServiceManager.getInstance().context;
        mediaService = mediaCenterService;
        if (mediaService != null) {
            try {
                IBinder asBinder = mediaService.getServiceBinder();
                int transaction = StateRecoverApi.Stub.transaction;
                StateRecoverApi stateRecoverSvc;
                if (asBinder == null) {
                    stateRecoverSvc = null;
                } else {
                    // 优先使用本地接口，否则使用代理
                    IInterface queryLocalInterface = asBinder.queryLocalInterface("jallatec.xsf.mediacenter.staterecover.IStateRecoverApiSvc");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof StateRecoverApi)) {
                        stateRecoverSvc = new StateRecoverApi.Stub.Proxy(asBinder);
                    } else {
                        stateRecoverSvc = (StateRecoverApi) queryLocalInterface;
                    }
                }
                stateRecoverService = stateRecoverSvc;

            } catch (RemoteException e) {
                e.printStackTrace();
            }
            MediaCenterService mediaCenterService2 = mediaService;
            // The three caches share one service object and are cleared together in the else
            // branch, so they always point at the same connection.
            ConfigCache.getInstance().registry = mediaCenterService2;
            TaskCache.getInstance().registry = mediaCenterService2;
            StateCache.getInstance().registry = mediaCenterService2;

            // The holders are made on the first successful connection and kept across reconnects;
            // the null branch does not reset them.
            if (StateHolder.instance == null) {
                synchronized (StateHolder.class) {
                    if (StateHolder.instance == null) {
                        StateHolder.instance = new StateHolder();
                    }
                }
            }
            if (ServiceHolder.instance == null) {
                synchronized (ServiceHolder.class) {
                    if (ServiceHolder.instance == null) {
                        ServiceHolder.instance = new ServiceHolder();
                    }
                }
            }

            Log.d("MediaCenterAPIImpl", " InitialImpl OK");
        } else {
            stateRecoverService = null;
            ConfigCache.getInstance().registry = null;
            TaskCache.getInstance().registry = null;
            StateCache.getInstance().registry = null;
        }
    }

    //
    // client -> MediaCenterService
    //

    @Override // 设置 ClientState
    public void setState(int clientMode, Object token) {
        // The token type is checked before the binding, so a wrong token throws even while the
        // service is unbound.
        verifyToken(token);
        // The local copy keeps a concurrent disconnect from nulling the field between the check
        // and the call.
        MediaCenterService mediaCenterService = mediaService;
        if (mediaCenterService == null) {
            Log.e("MediaCenterAPIImpl", "unbind media center service");
            return;
        }
        try {
            mediaCenterService.setClientMode((app.musicclient.MediaCenterClient) token, clientMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only app.musicclient.MediaCenterClient tokens, the type the service calls take; null
     * also fails, since instanceof is false for null, and gives IllegalArgumentException.
     */
    public void verifyToken(Object token) {
        Log.d("MediaCenterAPIImpl", "verifyToken: " + token);
        if (!(token instanceof app.musicclient.MediaCenterClient)) {
            throw new IllegalArgumentException();
        }
    }

    @Override // 注册 MediaClient
    public Object openSession(MusicClientCallback musicClientCallback, MediaSnapshot mediaSnapshot) {
        // No token exists yet, so nothing is verified; a null callback is treated like a missing
        // service and gives null.
        if (mediaService == null || musicClientCallback == null) {
            Log.e("MediaCenterAPIImpl", "unbind media center service");
            return null;
        }
        try {
            Log.d("MediaCenterAPIImpl", "svc: " + mediaService);
            // The callback is wrapped in MusicClientWrapper before it goes to the service, and the
            // service's answer is returned as the token; a null mediaSnapshot throws here, and the
            // catch turns that into null.
            return mediaService.registerClient(mediaSnapshot.label, new MusicClientWrapper(musicClientCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override // 设置 Client Delay
    public void setDelay(Object token, long delay) {
        verifyToken(token);
        MediaCenterService mediaCenterService = mediaService;
        if (mediaCenterService == null) {
            Log.e("MediaCenterAPIImpl", "unbind media center service");
            return;
        }
        try {
            mediaCenterService.setClientDelay((app.musicclient.MediaCenterClient) token, delay);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override // 获取当前 Client
    public String queryCurrentFocusClient(Object token) throws MediaCenterNoConnectedException {
        verifyToken(token);
        // Here an unbound service throws MediaCenterNoConnectedException, while a failed call
        // returns null.
        if (mediaService == null) {
            Log.d("MediaCenterAPIImpl", "queryCurrentFocusClient, but unbind media center service");
            throw new MediaCenterNoConnectedException();
        }
        try {
            Log.d("MediaCenterAPIImpl", "queryCurrentFocusClient");
            return this.mediaService.queryClientInfo((app.musicclient.MediaCenterClient) token);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // 更新 Playback Info
    public boolean updatePlaybackInfo(Object token, AAMusicPlaybackInfo aAMusicPlaybackInfo) {
        verifyToken(token);
        if (mediaService == null) {
            Log.e("MediaCenterAPIImpl", "unbind media center service");
            return false;
        }
        try {
            // The playback info goes to the service wrapped in a PlaybackInfoHolder through
            // attachCallback, and the service's boolean is returned as is.
            return mediaService.attachCallback((app.musicclient.MediaCenterClient) token, new PlaybackInfoHolder(aAMusicPlaybackInfo));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // 取消焦点
    public boolean abandonFocus(Object token) {
        verifyToken(token);
        if (mediaService == null) {
            Log.e("MediaCenterAPIImpl", "unbind media center service");
            return false;
        }
        try {
            // Returns the service's connected state for the token. A RemoteException yields false.
            return mediaService.isClientConnected((app.musicclient.MediaCenterClient) token);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // 注销 MediaClient
    public void closeSession(Object token) {
        verifyToken(token);
        MediaCenterService mediaCenterService = mediaService;
        if (mediaCenterService == null) {
            Log.d("MediaCenterAPIImpl", "unbind media center service");
            return;
        }
        try {
            mediaCenterService.unregisterClient((app.musicclient.MediaCenterClient) token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // 订阅 EventIds
    public boolean subscribeEvents(int[] eventIds, Object token) {
        verifyToken(token);
        MediaCenterService mediaCenterService = mediaService;
        if (mediaCenterService == null) {
            Log.e("MediaCenterAPIImpl", "unbind media center service");
            return false;
        }
        try {
            // A RemoteException is printed and gives false, as does a missing service.
            mediaCenterService.setClientIds((app.musicclient.MediaCenterClient) token, eventIds);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        // True means only that setClientIds returned without a RemoteException.
        return true;
    }


}
