/*
 * Abstract bound Service whose subclasses implement the projection operations declared here, such
 * as start, stop, pause, resume and device queries. onCreate builds a ServiceBinder and a
 * main-looper Handler, and onBind returns that binder only for one specific intent action. Client
 * callbacks are kept as CallbackRecords in mCallbacks; mListener removes them under mLock and
 * unlinks their death recipients. Manager callbacks have ClientDeathRecipients in mRecipients,
 * keyed by binder, and these are dropped on the main thread when the client process dies.
 */
package jallatec.projection;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProjectionControllerService extends Service {

    private static final String TAG = "Jallatec.Controller";
    /**
     * Evaluated once, when the class loads; changing the log level later has no effect on it.
     */
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);

    public Application   mApplication;
    public Handler mHandler;

    /**
     * Keyed by the callback's binder. ClientDeathRecipient removes entries through mHandler, so
     * those removals run on the main thread.
     */
    public final ArrayMap<IBinder, ClientDeathRecipient> mRecipients = new ArrayMap<>();

    public ServiceBinder mBinder;

    public final Object mLock = new Object();

    /**
     * Controller binder whose unregister step runs entirely inside mLock, so a concurrent
     * unregister cannot remove by a stale index.
     */
    public ControllerServiceRef mListener = new ControllerServiceRef() {

        public final void unregisterCallback(ProjectionControllerCallback callback) {
            synchronized (mLock)
            {
                // The lookup compares binders rather than callback objects, because separate proxy
                // objects for one remote callback still share a binder.
                final int index = indexOfCallback(ProjectionControllerService.this, callback);
                if (index != -1) {
                    try
                    {
                        // The record's own death recipient is unlinked first, so it no longer
                        // fires once the record is gone. NoSuchElementException means it was not
                        // linked; it is logged and removal still goes ahead.
                        callback.asBinder().unlinkToDeath(mCallbacks.get(index).deathRecipient, 0);
                    }
                    catch (NoSuchElementException e)
                    {
                        Log.w(TAG, "error unlinking to binder death" + e);
                    }
                    mCallbacks.remove(index);
                }

                if (DEBUG) Log.d(TAG, "unregistering callback " + callback.asBinder());
            }
        }
    };

    /**
     * Scans from the end and returns the highest matching index, or -1 if there is none. Example:
     * records for binders [A, B, A] with callback A give 2, so duplicates are removed one per
     * call, last first.
     */
    public static int indexOfCallback(ProjectionControllerService serviceRef, ProjectionControllerCallback callback) {
        final IBinder token = callback.asBinder();
        final int       size  = serviceRef.mCallbacks.size();
        CallbackRecord record;
        int index = -1;
        for (int i = size - 1; i >= 0; i--) {
           record = serviceRef.mCallbacks.get(i);
           if (token.equals(record.callback.asBinder())) {
              index = i;
              break;
           }
        }

        return index;
       }

    public abstract int getMode();
    public abstract ProjectionDevice getDevice();
    public abstract List<ProjectionDevice> getDevices();

    public abstract int getState();

    public abstract boolean isSupported();

    public abstract boolean isConnected();

    public abstract void startProjection();

    public abstract void stopProjection();

    public abstract void pauseProjection();

    public abstract void resumeProjection();

    public abstract void disconnect();

    public abstract boolean isReady();

    public abstract void release();

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        if (DEBUG) Log.d(TAG, "onBind action " + intent.getAction());

        if ("jallatec.projection.PROJECTION_CONTROLLER_SERVICE".equals(intent.getAction()))
            return mBinder;
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mBinder = new ServiceBinder(this);
        Log.i(TAG, "SDK Version: v0.5");
        mApplication = getApplication();
        // Main-looper handler; ClientDeathRecipient posts its map removal here instead of running
        // it on the binder thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public final class ServiceBinder extends ProjectionManagerStub {

        public static final int ID = 0;

        public WeakReference<ProjectionControllerService> mService;
        public final ProjectionControllerService outer = ProjectionControllerService.this;

        public ServiceBinder(ProjectionControllerService controllerServiceRef) {
            // The service is held only through a WeakReference.
            mService = new WeakReference<>(controllerServiceRef);
        }
    }

    /**
     * The controller binder handed to clients; callback bookkeeping runs against outer.
     */
    public abstract class ControllerServiceRef extends ProjectionControllerStub {
        public final ProjectionControllerService outer = ProjectionControllerService.this;

        public abstract void unregisterCallback(ProjectionControllerCallback callback);

        /**
         * Delegates directly to the subclass's unregisterCallback.
         */
        public final void removeCallback(ProjectionControllerCallback callback) {
            unregisterCallback(callback);
        }
    }

    public static final class ClientDeathRecipient implements IBinder.DeathRecipient {
        public final ProjectionControllerService service;
        public final ProjectionManagerCallback   callback;

        public ClientDeathRecipient(ProjectionManagerCallback callback, ProjectionControllerService service) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        public final void binderDied() {
            Log.w(TAG, "binderDied " + callback.asBinder());
            // binderDied runs on a binder thread. The removal is posted so that mRecipients
            // changes on the main thread, using the same binder key it was stored under.
            service.mHandler.post(() -> service.mRecipients.remove(callback.asBinder()));
        }
    }

    /**
     * Pairs a callback with the death recipient linked for it, so unregistering can unlink that
     * exact object.
     */
    public static final class CallbackRecord {

        public final IBinder.DeathRecipient deathRecipient;
        public final ProjectionControllerCallback callback;

        public CallbackRecord(ProjectionControllerCallback callback, ServiceDeathRecipient deathRecipient) {
            this.callback = callback;
            this.deathRecipient = deathRecipient;
        }
    }

    /**
     * Copy-on-write list: readers such as indexOfCallback see a consistent snapshot, and each add
     * or remove copies the array.
     */
    public final CopyOnWriteArrayList<CallbackRecord> mCallbacks = new CopyOnWriteArrayList<>();
}
