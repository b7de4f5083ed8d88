/*
 * Client-side view of the AVM service binder, whose one call, registerClient, hands the client
 * callback binder to the service. AvmServiceProxy writes the arguments into a Parcel, sends
 * FIRST_CALL_TRANSACTION as a blocking call and rethrows any exception the service reports.
 * AvmSdkManager uses the proxy whenever queryLocalInterface gives no local implementation.
 */
package app.avm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AvmServiceInterface extends IInterface {
    void registerClient(AvmSdkManager.AvmClientCallback clientcallback) throws RemoteException;
    abstract class AvmServiceStub extends Binder implements AvmServiceInterface {
        public static final int defaultCode = 0;
        public static final class AvmServiceProxy implements AvmServiceInterface {
            public IBinder remote;
            public AvmServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }
            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void registerClient(AvmSdkManager.AvmClientCallback avmSdkClient) throws RemoteException {
                // Parcels come from a pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token, then binder, then string, and the service must read them in this same
                    // order.
                    data.writeInterfaceToken("com.geely.cabin.avmsdk.IAvmSdkService");
                    // The callback is sent as a binder reference, so service calls on it come back
                    // through AvmClientStub.onTransact.
                    data.writeStrongBinder(avmSdkClient != null ? (Binder)avmSdkClient : null);
                    data.writeString("com.geely.cabin.avmsdk");
                    // Flags 0 makes a blocking two-way call that returns after the service
                    // replies.
                    if (!remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)) {
                        int code = AvmServiceStub.defaultCode;
                    }
                    // This rethrows any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
