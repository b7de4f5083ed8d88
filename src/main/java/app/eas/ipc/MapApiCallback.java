/*
 * Moves one optional EASTransferModel across processes through one of two one-way callbacks. On
 * the sending side the Proxy writes the interface token, a presence flag and the parceled model,
 * then transacts; on the receiving side Stub.onTransact checks the token, rebuilds the model and
 * dispatches by transaction code. asInterface hands back the local object when the binder lives in
 * this process, and a Proxy otherwise. The flag-then-model layout and the code numbers must stay
 * identical in Proxy and Stub.
 */
package app.eas.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * Binder interface with the descriptor "com.jallatec.eas.mapsdk.IMapAPICallbackInterface". Both calls
 * are sent one-way, so no reply is read.
 */
public interface MapApiCallback extends IInterface {

    void onModelReceived(EASTransferModel easTransferModel) throws RemoteException;

    void onModelChanged(EASTransferModel easTransferModel) throws RemoteException;

    public abstract static class Stub extends Binder implements MapApiCallback {

        public static final int DEFAULT_RESULT = 0;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 and 2 share one parcel layout, so the token check and model read happen once
            // before branching; any other code falls to Binder's default handling.
            if (code == 1 || code == 2) {
                data.enforceInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                // The leading int is the presence flag the Proxy writes: 0 means the model was
                // null, nonzero means a parceled model follows and is rebuilt through CREATOR.
                EASTransferModel model = data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null;
                // Code 2 maps to onModelReceived and code 1 to onModelChanged, the same mapping
                // the Proxy uses when it sends.
                if (code == 2) {
                    onModelReceived(model);
                } else {
                    onModelChanged(model);
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements MapApiCallback {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onModelReceived(EASTransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    // The flag goes first so the receiver knows whether to read a model; a null
                    // model sends only the 0.
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public final void onModelChanged(EASTransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        public static MapApiCallback asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local interface is returned only when the binder was attached in this process
            // under this descriptor; calls on it then skip parceling entirely.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.jallatec.eas.mapsdk.IMapAPICallbackInterface");
            return ((queryLocalInterface != null) && (queryLocalInterface instanceof
                    MapApiCallback)) ? (MapApiCallback) queryLocalInterface : new Proxy(binder);
        }
    }
}
