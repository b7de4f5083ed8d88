/*
 * Sends an int code or an optional EASTransferModel to a listener in another process over Binder.
 * Each Proxy method writes the interface token, then either the raw int or a presence flag
 * followed by the parceled model, and fires a one-way transaction under its own code. The
 * receiving process has to read exactly this layout for each code. The three model-carrying calls
 * share one layout and differ only in their transaction code, so the code alone decides which
 * handler runs on the far side. A Proxy is built directly from an IBinder and keeps it for every
 * call.
 */
package app.eas.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * Binder interface with the descriptor "com.jallatec.eas.mapsdk.IMapEventListenerInterface". Its
 * transaction codes are onEventCode 2, onEventUpdate 5, onEventPayload 15 and onEventModel 16, and
 * they must match the receiving side.
 */
public interface MapEventCallback extends IInterface {
    public abstract void onEventCode(int i) throws RemoteException;

    public abstract void onEventModel(EASTransferModel easTransferModel) throws RemoteException;

    public abstract void onEventPayload(EASTransferModel easTransferModel) throws RemoteException;

    public abstract void onEventUpdate(EASTransferModel easTransferModel) throws RemoteException;

    public abstract static class Stub extends Binder implements MapEventCallback {

        public static final int DEFAULT_RESULT = 0;

        public static final class Proxy implements MapEventCallback {
            /**
             * The remote binder that all four calls transact on; asBinder returns it as is.
             */
            public IBinder remote;

            public Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void onEventCode(final int value) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // The int is written with no presence flag because a primitive cannot be null.
                    _data.writeInt(value);
                    // A one-way transact returns once the call is queued, with no reply parcel; a
                    // dead remote process still surfaces as a RemoteException.
                    this.remote.transact(2, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public final void onEventUpdate(final EASTransferModel node) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    // Flag 1 means a model follows; flag 0 stands for null and nothing more is
                    // written.
                    if (node != null) {
                        _data.writeInt(1);
                        node.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(5, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void onEventModel(final EASTransferModel node) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (node != null) {
                        _data.writeInt(1);
                        node.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Codes 16, 15 and 5 carry the same parcel layout, so exchanging them would
                    // silently deliver the model to the wrong handler on the receiving side.
                    this.remote.transact(16, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public final void onEventPayload(final EASTransferModel node) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jallatec.eas.mapsdk.IMapEventListenerInterface");
                    if (node != null) {
                        _data.writeInt(1);
                        node.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(15, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
