/*
 * Process-wide singleton that binds the framework service once and passes its connection events on
 * to registered clients. connect records a Client and then does one of two things: it notifies
 * that client at once when a framework binder is already held, or it starts a single bindService.
 * The ServiceConnection later sets frameworkService and notifies every recorded client. A client's
 * first notification goes to onServiceConnected with the version info, and later ones go to
 * onServiceStateChanged. The listener's answer is forwarded to the optional APIReadyListener.
 */
package framework.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.common.exception.EASFrameworkException;
import com.jallatec.eas.framework.sdk.common.exception.IllegalArgumentEASException;
import com.jallatec.eas.framework.sdk.common.exception.NotExistSupportServerException;
import com.jallatec.eas.framework.sdk.common.internal.ClientType;
import com.jallatec.eas.framework.sdk.common.internal.safeparcel.ServiceVersionInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import navi.listener.APIReadyListener;
import service.OpenApiServicePool;

/**
 * Client side of the head-unit framework: binds the framework service once and tells every
 * connected client when it is ready, lost, and back again.
 */
public final class ServiceManager {
    public static final String ACTION_FRAMEWORK_SERVICE = "jallatec.intent.action.EAS_FRAMEWORK_SERVICE";
    public static final String FRAMEWORK_PACKAGE = "jallatec.naviservice";
    private static final String TAG = "EASFramework";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance.
     */
    private static volatile ServiceManager instance;

    /**
     * Told first when the framework service is connected (or connected again, needsInit true), and
     * when it is lost (needsInit false). The result says whether the client is usable.
     */
    public interface ServiceListener {
        boolean onServiceConnected(ClientType clientType, ServiceVersionInfo versionInfo);

        boolean onServiceStateChanged(ClientType clientType, boolean needsInit);
    }

    private static final class Client {
        final String serviceName;
        final APIReadyListener readyListener;
        final ServiceListener listener;
        /**
         * False until this client's first notifyConnected. It selects onServiceConnected the first
         * time and onServiceStateChanged(true) after a reconnect.
         */
        boolean connectedOnce;

        Client(String serviceName, APIReadyListener readyListener, ServiceListener listener) {
            this.serviceName = serviceName;
            this.readyListener = readyListener;
            this.listener = listener;
        }
    }

    public volatile Context context;
    private volatile EASFrameworkService frameworkService;
    /**
     * Copy-on-write, so connect can remove entries while iterating, and connection callbacks can
     * iterate while connect adds.
     */
    private final CopyOnWriteArrayList<Client> clients = new CopyOnWriteArrayList<>();
    /**
     * Guarded by synchronized(this). It is set once bindService succeeds, so later connect calls
     * do not bind again.
     */
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.i(TAG, "framework service connected: " + name);
            // Set before notifying, because notifyConnected reads frameworkService and must see
            // the new binder.
            frameworkService = EASFrameworkService.Stub.asInterface(binder);
            for (Client client : clients) {
                notifyConnected(client);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "framework service disconnected: " + name);
            // Cleared first, so getEASFrameworkService throws while the service is gone.
            frameworkService = null;
            for (Client client : clients) {
                client.listener.onServiceStateChanged(ClientType.EASFramework, false);
                if (client.readyListener != null) {
                    client.readyListener.onAPIReady(false);
                }
            }
        }
    };

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connects a client of the named framework service. A client registering again with the same
     * ready listener replaces its earlier registration. When the framework is connected already,
     * the client is told at once.
     */
    public void connect(Context ctx, APIReadyListener readyListener, String serviceName, ServiceListener listener) throws EASFrameworkException {
        if (ctx == null || serviceName == null || listener == null) {
            throw new IllegalArgumentEASException("context, service name and listener are required");
        }
        // Keeps the application context when one exists; this stored context is the one that
        // binds.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        for (Client client : clients) {
            // Removing during iteration is allowed because the loop walks a snapshot of the
            // copy-on-write list. A null readyListener never matches, so clients without one are
            // never replaced.
            if (readyListener != null && client.readyListener == readyListener && client.serviceName.equals(serviceName)) {
                clients.remove(client);
            }
        }
        Client client = new Client(serviceName, readyListener, listener);
        clients.add(client);
        // Already connected: only this client is notified, because the others were told when the
        // connection came up.
        if (frameworkService != null) {
            notifyConnected(client);
            return;
        }
        synchronized (this) {
            // A bind has already been started. When it connects, the ServiceConnection notifies
            // this client together with the rest.
            if (binding) {
                return;
            }
            Intent intent = new Intent(ACTION_FRAMEWORK_SERVICE).setPackage(FRAMEWORK_PACKAGE);
            // A false result means the bind failed. The new client is dropped so it is never
            // notified, and the error is raised.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                clients.remove(client);
                throw new NotExistSupportServerException("framework service not found: " + ACTION_FRAMEWORK_SERVICE);
            }
            binding = true;
        }
    }

    public EASFrameworkService getEASFrameworkService() throws DeadObjectException {
        EASFrameworkService service = frameworkService;
        if (service == null) {
            throw new DeadObjectException("framework service not connected");
        }
        return service;
    }

    public OpenApiServicePool getOpenApiServicePool() throws DeadObjectException {
        // The method reference captures the binder held at this moment, so a pool obtained before
        // a disconnect keeps calling that old binder.
        return getEASFrameworkService()::getBinder;
    }

    private void notifyConnected(Client client) {
        EASFrameworkService service = frameworkService;
        if (service == null) {
            return;
        }
        ServiceVersionInfo versionInfo = null;
        try {
            // A failed lookup leaves versionInfo null, and the client is still notified.
            versionInfo = service.getServiceVersionInfo(client.serviceName);
        } catch (RemoteException e) {
            Log.w(TAG, "getServiceVersionInfo failed: " + client.serviceName, e);
        }
        // Example: a client's first notification calls onServiceConnected; after a disconnect and
        // a reconnect, the same client gets onServiceStateChanged(EASFramework, true).
        boolean ready = client.connectedOnce
                ? client.listener.onServiceStateChanged(ClientType.EASFramework, true)
                : client.listener.onServiceConnected(ClientType.EASFramework, versionInfo);
        client.connectedOnce = true;
        if (client.readyListener != null) {
            client.readyListener.onAPIReady(ready);
        }
    }
}
