/*
 * Carries navigation callbacks as EASTransferModel objects across a Binder boundary. On the
 * sending side Proxy writes the interface token, a presence int and the model into a Parcel and
 * transacts with a method code; on the receiving side Stub.onTransact checks the token, rebuilds
 * the model or null, and calls the matching method on the implementation. The two plain methods
 * wait for a reply and rethrow a remote exception, while the two Async ones are one-way and return
 * at once. When transact returns false, Proxy falls back to a static default implementation if one
 * was set.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

public interface IEASNaviObserver extends IInterface {
    /**
     * Blocking call: the sender waits until the receiver has run it and written its reply.
     */
    void onEASNaviAPICallback(EASTransferModel originalData) throws RemoteException;

    /**
     * One-way: the sender does not wait, and nothing the receiver does is reported back.
     */
    void onEASNaviAPICallbackAsync(EASTransferModel originalData) throws RemoteException;

    void onEASNaviNotify(EASTransferModel originalData) throws RemoteException;

    void onEASNaviNotifyAsync(EASTransferModel originalData) throws RemoteException;

    abstract class Stub extends Binder implements IEASNaviObserver {

        /**
         * Proxy and onTransact repeat this value as literals; every copy must match, or
         * enforceInterface rejects the incoming call.
         */
        private static final String DESCRIPTOR = "jallatec.naviservice.IEASNaviObserver";
        /**
         * Codes are shared by Proxy and onTransact, so renumbering one side alone sends calls to
         * the wrong method.
         */
        public static final int TRANSACTION_onEASNaviAPICallback = 1;
        public static final int TRANSACTION_onEASNaviAPICallbackAsync = 2;
        public static final int TRANSACTION_onEASNaviNotify = 3;
        public static final int TRANSACTION_onEASNaviNotifyAsync = 4;

        public Stub(){
            // Registers this object under the descriptor, which lets asInterface hand it back
            // directly to callers in the same process.
            attachInterface(this, "jallatec.naviservice.IEASNaviObserver");
        }
        public static IEASNaviObserver asInterface(IBinder binder) {
            if(binder == null) return null;
            IInterface queryLocal = binder.queryLocalInterface("jallatec.naviservice.IEASNaviObserver");
            // A local object skips marshalling altogether; any other binder is wrapped in a Proxy
            // that sends every call as a transaction.
            return (queryLocal == null || !(queryLocal instanceof IEASNaviObserver)) ? new IEASNaviObserver.Stub.Proxy(binder) : (IEASNaviObserver) queryLocal;
        }
        public static IEASNaviObserver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        /**
         * Only the first non-null implementation is kept; later calls, or a null argument, return
         * false and change nothing.
         */
        public static boolean setDefaultImpl(IEASNaviObserver impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            EASTransferModel model = null;
            if (code != TRANSACTION_onEASNaviAPICallback) {
                if (code != TRANSACTION_onEASNaviAPICallbackAsync) {
                    if (code != TRANSACTION_onEASNaviNotify) {
                        if (code != TRANSACTION_onEASNaviNotifyAsync) {
                            if (code != INTERFACE_TRANSACTION) {
                                return super.onTransact(code, data, reply, flags);
                            }
                            reply.writeString("jallatec.naviservice.IEASNaviObserver");
                            return true;
                        }
                        data.enforceInterface("jallatec.naviservice.IEASNaviObserver");
                        // The presence int mirrors the Proxy: 0 means the sender passed null, so
                        // the method receives null instead of a model.
                        if (data.readInt() != 0) {
                            model = EASTransferModel.CREATOR.createFromParcel(data);
                        }
                        // Nothing is written to reply here, since a one-way sender does not read
                        // one.
                        onEASNaviNotifyAsync(model);
                        return true;
                    }
                    data.enforceInterface("jallatec.naviservice.IEASNaviObserver");
                    if (data.readInt() != 0) {
                        model = EASTransferModel.CREATOR.createFromParcel(data);
                    }
                    onEASNaviNotify(model);
                    // Writing the no-exception marker lets the Proxy's readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface("jallatec.naviservice.IEASNaviObserver");
                if (data.readInt() != 0) {
                    model = EASTransferModel.CREATOR.createFromParcel(data);
                }
                onEASNaviAPICallbackAsync(model);
                return true;
            }
            data.enforceInterface("jallatec.naviservice.IEASNaviObserver");
            if (data.readInt() != 0) {
                model = EASTransferModel.CREATOR.createFromParcel(data);
            }
            onEASNaviAPICallback(model);
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy implements IEASNaviObserver {

            /**
             * Shared by all Proxy instances; set through Stub.setDefaultImpl and used only when
             * transact returns false.
             */
            public static IEASNaviObserver sDefaultImpl;
            private IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEASNaviAPICallback(EASTransferModel originalData) throws RemoteException {
                Parcel data = Parcel.obtain();
                // Both parcels come from a pool and are recycled in finally, even when transact or
                // readException throws.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviObserver");
                    // Write order must match onTransact's read order: token, presence int, then
                    // the model itself.
                    if (originalData != null) {
                        data.writeInt(1);
                        originalData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean transacted = remote.transact(Stub.TRANSACTION_onEASNaviAPICallback, data, reply, 0);

                    // Otherwise readException rethrows any exception written by the receiver; when
                    // a default implementation takes the call, the reply is not read.
                    if (!transacted && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onEASNaviAPICallback(originalData);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEASNaviAPICallbackAsync(EASTransferModel originalData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviObserver");
                    if (originalData != null) {
                        data.writeInt(1);
                        originalData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // reply is null and FLAG_ONEWAY is set, so transact returns without waiting
                    // and there is no exception to read.
                    boolean transacted = remote.transact(Stub.TRANSACTION_onEASNaviAPICallbackAsync, data, null, IBinder.FLAG_ONEWAY);

                    if (!transacted && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onEASNaviAPICallbackAsync(originalData);
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onEASNaviNotify(EASTransferModel originalData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviObserver");
                    if (originalData != null) {
                        data.writeInt(1);
                        originalData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Same marshalling and fallback as onEASNaviAPICallback, only with the notify
                    // code.
                    boolean transacted = remote.transact(Stub.TRANSACTION_onEASNaviNotify, data, reply, 0);

                    if (!transacted && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onEASNaviNotify(originalData);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEASNaviNotifyAsync(EASTransferModel originalData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviObserver");
                    if (originalData != null) {
                        data.writeInt(1);
                        originalData.writeToParcel(data, 0);

                    } else {
                        data.writeInt(0);
                    }

                    // Same one-way send as onEASNaviAPICallbackAsync, only with the notify code.
                    boolean transacted = remote.transact(Stub.TRANSACTION_onEASNaviNotifyAsync, data, null, IBinder.FLAG_ONEWAY);

                    if (!transacted && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onEASNaviNotifyAsync(originalData);
                    }
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
