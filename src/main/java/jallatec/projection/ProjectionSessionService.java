/*
 * Base Android Service that an app extends to publish a projection session. On creation it builds
 * a SessionBinder and a ProjectionSession from the subclass's tag, type and transport. It then
 * starts every service that handles the controller action, passing its own package name. onBind
 * returns the binder only for SERVICE_INTERFACE. The public update and request methods forward
 * values to the session's IProjectionSessionCallback; they do nothing while the session or
 * callback is null, and they log a RemoteException instead of throwing it.
 */
package jallatec.projection;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ProjectionSessionService extends Service {

    private static final String TAG = "Jallatec.ProjectionS";

    public static final String META_DATA_JALLATEC_SERVICE = "useJallatecSessionService";
    /**
     * The {@link Intent} that must be declared as handled by the service.
     */
    public static final String SERVICE_INTERFACE =
            "jallatec.projection.PROJECTION_SESSION_SERVICE";
    /**
     * isLoggable is evaluated once, when the class loads, so raising the log level later does not
     * enable debug output until the process restarts.
     */
    public static final boolean DBG = android.util.Log.isLoggable(TAG, android.util.Log.DEBUG);

    /**
     * Subclasses supply the tag, transport and type; onCreate reads each of them once to build
     * mSession.
     */
    public abstract String getTag();

    public abstract int getTransport();

    public abstract int getType();

    /**
     * Lists every installed service that declares the controller action, with meta-data loaded
     * because of GET_META_DATA. It returns an empty list rather than null when none is found, and
     * skips entries that have no serviceInfo.
     */
    private List<ComponentName> getServiceComponents(Context context) {
        Intent intent = new Intent("jallatec.projection.PROJECTION_CONTROLLER_SERVICE");
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = manager.queryIntentServices(
                intent, PackageManager.GET_META_DATA);

        if (resolveInfos == null || resolveInfos.size() == 0) {
            android.util.Log.w(TAG, "No browser service found");
            return new ArrayList<>();
        }

        final List<ComponentName> components = new ArrayList<>();
        for (ResolveInfo info : resolveInfos) {
            if (info == null || info.serviceInfo == null) {
                android.util.Log.w(TAG, "Service should be valid: " + info);
                continue;
            }

            if (DBG) android.util.Log.d(TAG, "getServiceComponents " + info.serviceInfo);
            // Package plus class name pins each later Intent to exactly this one service.
            components.add(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
        return components;
    }

    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    Context mContext;
    private SessionBinder mBinder;
    /**
     * Assigned in onCreate; the forwarding methods check it for null before use.
     */
    public ProjectionSession mSession;

    /**
     * Starts each discovered controller service with an explicit Intent that carries this app's
     * package name under service_package_name.
     */
    private void onServiceCreated(Context context) {
        final List<ComponentName> serviceComponentList = getServiceComponents(context);
        for (ComponentName componentName : serviceComponentList) {
            Intent intent = new Intent("jallatec.projection.PROJECTION_CONTROLLER_SERVICE");
            intent.setComponent(componentName);
            intent.putExtra("service_package_name",
                    context.getPackageName());
            startService(intent);
        }
    }

    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        // Any other action gets null, so binding with a different action yields no usable binder.
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return mBinder;
        }
        return null;
    }

    /**
     * getTag, getType and getTransport are called during this method, so any subclass state they
     * read must be set before super.onCreate runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mBinder = new SessionBinder(this);
        String tag = getTag();
        int type = getType();
        int transport = getTransport();
        mSession = new ProjectionSession(this, type, tag, transport);
        android.util.Log.i(TAG, "SDK Version: v0.5");
        onServiceCreated(this);
    }

    public void onServiceConnected() {
    }

    /**
     * Wraps the listener in a ProjectionSessionListenerStub built with the session's handler, then
     * passes it with the device to onStartRequest.
     */
    public void requestStartProjection(ProjectionDevice device,
                                       ProjectionSession.ProjectionSessionListener callback) {
        // The field is read once into a local, so a concurrent change cannot leave a null between
        // the check and the use; every forwarding method below follows this pattern.
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onStartRequest(device, new ProjectionSessionListenerStub(session.handler, callback));
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "requestProjectionAutoLaunch failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Forwards the action and its extras unchanged to the session callback's onMessage.
     */
    public void sendCustomCommand(String action, Bundle extras) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onMessage(action, extras);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateProjectionStat failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Passes the callback and handler to the session; it is ignored while mSession is still null.
     */
    public void setCallback(ProjectionSession.SessionCallback cb, Handler handler) {
        ProjectionSession session = mSession;
        if (session != null) {
            session.setSession(cb, handler);
        }
    }

    /**
     * Forwards the device list to onDeviceList.
     */
    public void updateAvailableDeviceList(List<jallatec.projection.ProjectionDevice> devices) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onDeviceList(devices);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateAvailableDeviceList failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Forwards the value to the session callback's onSuspended.
     */
    public void updateCallState(int result) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onSuspended(result);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateVRState failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Forwards the value to the session callback's onResult.
     */
    public void updateDisplayCategoryState(int category) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onResult(category);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateDisplayCategory failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Forwards the value to the session callback's onSuccess.
     */
    public void updateNaviState(int state) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onSuccess(state);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateNaviState failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Unlike the other forwarders, this one logs a warning when the session exists but has no
     * callback.
     */
    public void updateProjectionState(jallatec.projection.ProjectionDevice device, int state, int type) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onDeviceUpdate(device, state, type);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateProjectionStat failed with exception: " + e);
                }
            } else android.util.Log.w("ProjectionSession", "updateProjectionStat session call back is null ");
        }
    }

    /**
     * Forwards the value to the session callback's onFailed.
     */
    public void updateVrState(int state) {
        ProjectionSession session = mSession;
        if (session != null) {
            IProjectionSessionCallback sessionCallback = session.callback;
            if (sessionCallback != null) {
                try {
                    sessionCallback.onFailed(state);
                } catch (RemoteException e) {
                    android.util.Log.w("ProjectionSession", "updateVRState failed with exception: " + e);
                }
            }
        }
    }

    /**
     * Same as the two-argument form, but with a null handler.
     */
    public void setCallback(ProjectionSession.SessionCallback callback) {
        ProjectionSession session = mSession;
        if (session != null) {

            session.setSession(callback, null);
        }
    }


    /**
     * Binder handed out by onBind; outer gives it direct access to the enclosing service.
     */
    public final class SessionBinder extends ProjectionSessionServiceStub {
        public WeakReference<ProjectionSessionService> serviceRef;
        public final ProjectionSessionService outer = ProjectionSessionService.this;

        public SessionBinder(ProjectionSessionService service) {
            serviceRef = new WeakReference<>(service);
        }

        public static final int defaultFlags = 0;
    }

    /**
     * When a connected callback's process dies, binderDied runs on a binder thread. It posts the
     * removal of that callback from mConnections to the main-thread handler, because ArrayMap is
     * not thread-safe.
     */
    public static final class ServiceDeathRecipient
            implements IBinder.DeathRecipient {
        public final ProjectionSessionService owner;
        public final IProjectionSessionServiceCallback callback;

        public ServiceDeathRecipient(ProjectionSessionService owner,
                                     IProjectionSessionServiceCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public final void binderDied() {
            android.util.Log.w(TAG, "binderDied...");
            owner.mHandler.post(() -> owner.mConnections.remove(callback.asBinder()));
        }
    }

    /**
     * Keyed by each callback's binder; the death recipient removes its entry through mHandler.
     */
    public final ArrayMap<IBinder, ServiceDeathRecipient> mConnections = new ArrayMap<>();

}
