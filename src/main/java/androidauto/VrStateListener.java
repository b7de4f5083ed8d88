/*
 * Proxy for a single callback that reports native VR state changes across Binder. It writes the
 * interface token and the flag, makes a blocking transact with code 1, rethrows any exception the
 * receiver reported, and recycles both parcels in finally.
 */
package androidauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VrStateListener extends IInterface {
    void onNativeVrChanged(boolean isNativeVr) throws RemoteException;

    public static abstract class Stub extends Binder implements VrStateListener {
        public static final int defaultTransactionCode = 0;

        public static final class Proxy implements VrStateListener {
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // androidauto.VrStateListener
            public final void onNativeVrChanged(boolean isNativeVr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IVrStateListener");
                    // The boolean travels as int 1 or 0, the same encoding that
                    // AndroidAutoService.Stub decodes for setNativeVrStatus.
                    data.writeInt(isNativeVr ? 1 : 0);
                    this.remote.transact(1, data, reply, 0);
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
