/*
 * Keeps a binding to the AVM service and fans its state out to listeners. onServiceConnected
 * resolves the service, marks the client connected, registers clientCallback and tells each state
 * listener CONNECTED. Service callbacks then reach dispatchAvmState and dispatchDockerEnable,
 * which cache avmState and dockerEnabled and notify listeners only on a change. On disconnect it
 * notifies listeners, unbinds, resets the cached state and schedules a bind two seconds later
 * through handler. Because context, listeners, clientCallbacks, handler and serviceIntent are
 * dereferenced without checks, they must be set before the connection callbacks run.
 */
package app.avm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.geely.cabin.avmsdk.AvmConst;

import java.util.ArrayList;

public final class AvmSdkManager {
    public static AvmSdkManager instance = null;
    public Context context = null;
    public AvmServiceInterface service = null;

    public boolean bound = false;
    public ArrayList<AvmStateListener> listeners = null;
    public ArrayList<AvmEventListener> clientCallbacks = null;
    // 当前状态
    public int avmState = -1;
    /**
     * Because this starts as true and is reset to true, a first update of true produces no
     * listener call.
     */
    public boolean dockerEnabled = true;

    // avm client state
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTED = 2;
    static final int STATE_CONNECTING = 3;
    /**
     * Moves from IDLE to CONNECTING in ReBindHandler, to CONNECTED in onServiceConnected, and back
     * to IDLE in onServiceDisconnected.
     */
    public int connectState = STATE_IDLE;

    /**
     * Counts consecutive failed bindService attempts and is reset to 0 when a bind succeeds or the
     * client is already connected.
     */
    public int reBindCount = 0;
    public Intent serviceIntent;

    static final String TAG = "AvmSdk_cabin";

    /**
     * The same code is used for scheduling in requestReBind and for matching in ReBindHandler.
     */
    static final int MSG_SEND_BIND_SERVICE = 201;

    /**
     * The cache is updated before listeners run, so a listener that reads dockerEnabled sees the
     * new value.
     */
    public static void dispatchDockerEnable(AvmSdkManager avmSdkManager, boolean enable) {
        if (avmSdkManager.dockerEnabled != enable) {
            avmSdkManager.dockerEnabled = enable;
            for (AvmStateListener listener : avmSdkManager.listeners) {
                listener.onDockerEnableUpdate(enable);
            }
        }
    }

    /**
     * Every update is logged, but only changes are dispatched, so updates 3, 3, 5 reach listeners
     * as 3 and then 5.
     */
    public static void dispatchAvmState(AvmSdkManager avmSdkManager, int state) {
        Log.i(TAG, "UpdateAvmState: " + state);

        if (avmSdkManager.avmState != state) {
            // dispatch
            avmSdkManager.avmState = state;

            for (AvmStateListener listener : avmSdkManager.listeners) {
                listener.onAvmStateChanged(state);
            }
        }
    }

    /**
     * Incoming remote calls arrive on binder threads through AvmClientStub.onTransact, and each
     * handler forwards to the manager.
     */
    public static class AvmClientCallback extends AvmClientStub {

        public AvmClientCallback(AvmSdkManager manager) {
            this.manager = manager;
        }

        public void onRegisterResult(int error_code) {
            Log.i(TAG, "onRegisterResult,error_code = " + error_code);
        }

        /**
         * Docker state update
         *
         * @param enable new docker state
         */
        public void onUpdateDockerState(boolean enable) {
            Log.i(TAG, "onUpdateDockerState, enable =" + enable);
            dispatchDockerEnable(manager, enable);
        }

        /**
         * AVM state update
         *
         * @param newavmstate new AVM state
         */
        public void onUpdateAvmState(int newavmstate) {
            Log.i(TAG, "onUpdateAvmState, avmstate =" + newavmstate);
            dispatchAvmState(manager, newavmstate);
        }

        /**
         * AVM event notification, dispatched to every event listener
         *
         * @param eventId   event id
         * @param timeStamp string sent with the event, not used
         */
        public void onEventNotify(int eventId, String timeStamp) {
            Log.i(TAG, "onEventNotify, eventID = " + eventId);
            // Holding manager.lock keeps other code that locks it from running during the loop,
            // and the per-listener try keeps one failing listener from stopping the others.
            synchronized (manager.lock) {
                for (AvmEventListener listener : manager.clientCallbacks) {
                    try {
                        // Event ids outside 0 to 5 call no listener method.
                        switch (eventId) {
                            case 0:
                                listener.onEvent0();
                                break;
                            case 1:
                                listener.onEvent1();
                                break;
                            case 2:
                                listener.onEvent2();
                                break;
                            case 3:
                                listener.onEvent3();
                                break;
                            case 4:
                                listener.onEvent4();
                                break;
                            case 5:
                                listener.onEvent5();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void onNativeAvmConnect() {
            Log.i(TAG, "onNavtiveAvmConnect");
        }

        public void onNativeAvmDisconnect() {
            Log.i(TAG, "onNavtiveAvmDisConnect");
            // This restores the startup defaults, and listeners hear about each value only if it
            // differs from the cached one.
            dispatchAvmState(manager, -1);
            dispatchDockerEnable(manager, true);
        }

        private AvmSdkManager manager;
    }

    /**
     * Removing any pending message first debounces the calls, so several calls within two seconds
     * leave a single bind attempt 2000 ms after the last one; scene is only logged.
     */
    public void requestReBind(String scene) {
        Log.d(TAG, "requestReBind, scene = " + scene);
        if (handler.hasMessages(MSG_SEND_BIND_SERVICE)) {
            handler.removeMessages(MSG_SEND_BIND_SERVICE);
        }
        handler.sendEmptyMessageDelayed(MSG_SEND_BIND_SERVICE, 2 * 1000);
    }

    public final Object lock = new Object();

    /**
     * This single instance is registered with the service again on every connection.
     */
    public AvmClientCallback clientCallback = new AvmClientCallback(this);

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "AvmSdk Connnected : " + componentName.toString());
            // A null binder leaves service null, so the state is still marked connected, but no
            // registration or listener notification happens.
            if (iBinder == null) {
                service = null;
            } else {
                // In the same process this returns the service object itself; across processes it
                // yields null, and a proxy wraps the binder to marshal calls.
                IInterface localInterface = iBinder.queryLocalInterface("com.geely.cabin.avmsdk.IAvmSdkService");
                service = localInterface instanceof AvmServiceInterface
                        ? (AvmServiceInterface) localInterface
                        : new AvmServiceInterface.AvmServiceStub.AvmServiceProxy(iBinder);
            }
            connectState = STATE_CONNECTED;
            if (service != null) {
                try {
                    // Registration happens before listeners hear CONNECTED, and a RemoteException
                    // from it skips those notifications.
                    service.registerClient(clientCallback);
                    for (AvmStateListener listener : listeners) {
                        listener.onAvmConnectChanged(AvmConst.AvmConnectStatus.CONNECTED);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "AvmSdk DisConnected : " + componentName.toString());
            for (AvmStateListener listener : listeners) {
                listener.onAvmConnectChanged(AvmConst.AvmConnectStatus.DISCONNECTED);
            }
            service = null;
            // The old binding is dropped here, and a new one is made later through requestReBind.
            context.unbindService(this);
            connectState = STATE_IDLE;

            // With no service, docker goes back to its default of true.
            dispatchDockerEnable(AvmSdkManager.this, true);

            // reBind to avm service
            requestReBind("disconnected");
        }

        // These two callbacks only log and schedule no rebind.
        @Override
        public void onBindingDied(ComponentName componentName) {
            Log.i(TAG, "onBindingDied: " + componentName.toString());
        }

        @Override
        public void onNullBinding(ComponentName componentName) {
            Log.i(TAG, "onNullBinding: " + componentName.toString());
        }
    };

    /**
     * requestReBind posts through this handler, so it must be set before any disconnect or rebind.
     */
    public ReBindHandler handler = null;

}
