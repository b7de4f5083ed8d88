/*
 * Binder contract for sending a call's outcome back to a navi client: onSuccess or onFail, each
 * carrying one optional EASTransferModel. The Proxy writes the interface token, a 1/0 presence
 * flag and the model, then transacts one-way. The Stub reads the same layout and dispatches by
 * code. Nothing is written to a reply, so the sender neither waits nor learns of failures inside
 * the receiver.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

/**
 * Reply channel of a navi client call (display / dead-reckoning client): the result model or the
 * error model, sent one-way.
 */
public interface INaviAPICallbackInterface extends IInterface {
    String DESCRIPTOR = "jallatec.naviservice.INaviAPICallbackInterface";
    int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

    void onSuccess(EASTransferModel model) throws RemoteException;

    void onFail(EASTransferModel model) throws RemoteException;

    abstract class Stub extends Binder implements INaviAPICallbackInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A same-process binder returns the local Stub; any other binder gets a Proxy. Null in
         * gives null out.
         */
        public static INaviAPICallbackInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INaviAPICallbackInterface ? (INaviAPICallbackInterface) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the two declared codes are decoded; any other code falls back to Binder's
            // handling.
            if (code != TRANSACTION_onSuccess && code != TRANSACTION_onFail) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads the presence flag written by Proxy.send: 0 gives a null model, otherwise the
            // model follows in the parcel.
            EASTransferModel model = data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null;
            if (code == TRANSACTION_onSuccess) {
                onSuccess(model);
            } else {
                onFail(model);
            }
            return true;
        }

        public static final class Proxy implements INaviAPICallbackInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(EASTransferModel model) throws RemoteException {
                send(TRANSACTION_onSuccess, model);
            }

            @Override
            public void onFail(EASTransferModel model) throws RemoteException {
                send(TRANSACTION_onFail, model);
            }

            private void send(int code, EASTransferModel model) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (model != null) {
                        data.writeInt(1);
                        model.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means transact returns once the call is
                    // queued, and exceptions thrown by the receiver do not come back. A dead
                    // remote can still raise RemoteException here.
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The request parcel is recycled whether or not transact throws.
                    data.recycle();
                }
            }
        }
    }
}
