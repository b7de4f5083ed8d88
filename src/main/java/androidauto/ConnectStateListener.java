/*
 * Sends connection callbacks across Binder. Each Proxy method writes the interface token and any
 * argument into a pooled Parcel, makes a blocking transact with a fixed code, rethrows any
 * exception the receiver wrote, and recycles both parcels. AndroidAutoService.Stub wraps remote
 * listener binders in this Proxy, so these methods run in the service's process and call back into
 * the process that registered the listener.
 */
package androidauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectStateListener extends IInterface {
    void onConnectStatusChanged(int connectStatus) throws RemoteException;

    void onConnected() throws RemoteException;

    void onDisconnected() throws RemoteException;

    public static abstract class Stub extends Binder implements ConnectStateListener {
        public static final int defaultTransactionCode = 0;

        public static final class Proxy implements ConnectStateListener {
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Uses code 3, alongside onConnected on 1 and onDisconnected on 2; the receiving stub
             * must dispatch on the same numbers.
             */
            @Override // androidauto.ConnectStateListener
            public final void onConnectStatusChanged(int connectStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IConnectStateListener");
                    data.writeInt(connectStatus);
                    // Flags 0 makes a two-way call that blocks until the receiver's reply arrives,
                    // so a slow listener stalls the caller.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.ConnectStateListener
            public final void onConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IConnectStateListener");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.ConnectStateListener
            public final void onDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IConnectStateListener");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }
        }
    }
}
