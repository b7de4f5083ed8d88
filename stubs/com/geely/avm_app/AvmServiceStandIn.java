// Stand-in for the head unit's surround-camera (AVM) service, com.geely.avm_app/.AvmService, which
// this machine does not have. It answers the AVM SDK's binder calls (interface
// com.geely.cabin.avmsdk.IAvmSdkService: registerClient) and reports the camera state to every
// registered client (interface com.geely.cabin.avmsdk.IAvmSdkClient: onUpdateAvmState, 1 = camera
// shown). The host registers this binder for that component with Robolectric's bindService.
package com.geely.avm_app;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class AvmServiceStandIn extends Binder {
    public static final ComponentName COMPONENT =
            new ComponentName("com.geely.avm_app", "com.geely.avm_app.AvmService");
    private static final String SERVICE = "com.geely.cabin.avmsdk.IAvmSdkService";
    private static final String CLIENT = "com.geely.cabin.avmsdk.IAvmSdkClient";
    private static final int CLIENT_UPDATE_AVM_STATE = 1;
    private static final int CLIENT_REGISTER_RESULT = 5;

    private final List<IBinder> mClients = new ArrayList<>();
    private int mAvmState = 0;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            data.enforceInterface(SERVICE);
            IBinder client = data.readStrongBinder();
            data.readString(); // the SDK's package
            int state;
            synchronized (this) {
                if (client != null && !mClients.contains(client)) {
                    mClients.add(client);
                }
                state = mAvmState;
            }
            reply.writeNoException();
            if (client != null) {
                sendInt(client, CLIENT_REGISTER_RESULT, 0);
                sendInt(client, CLIENT_UPDATE_AVM_STATE, state);
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /** The camera view is shown (1) or closed (0); every registered client is told. */
    public void setAvmState(int state) {
        List<IBinder> clients;
        synchronized (this) {
            mAvmState = state;
            clients = new ArrayList<>(mClients);
        }
        for (IBinder client : clients) {
            sendInt(client, CLIENT_UPDATE_AVM_STATE, state);
        }
    }

    public synchronized int getClientCount() {
        return mClients.size();
    }

    private static void sendInt(IBinder client, int code, int value) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(CLIENT);
            data.writeInt(value);
            client.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException ignored) {
            // the client is gone
        } finally {
            data.recycle();
        }
    }
}
