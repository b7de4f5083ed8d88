/*
 * Defines the binder contract through which the navi service pushes call replies, notifications,
 * road text, navigation state and turn-guidance data to a registered client, together with the
 * Stub and Proxy that carry these calls across processes. The service side holds a Proxy, which
 * packs each call's arguments into a Parcel after the interface token and sends it one-way with no
 * reply. The client extends Stub, whose onTransact checks the token, reads the same values back in
 * the same order and calls the matching method. Writer and reader have to agree on the code and
 * the field order of every call.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.TransferModel;

/**
 * Observer a client registers with the OpenAPI navi service (INaviServer.registerNaviObserver):
 * call replies, notifications and the navi service's status callbacks. All calls are one-way.
 */
public interface INaviObserver extends IInterface {
    /**
     * Both sides write and check this token, so a Parcel built for another interface is rejected
     * in onTransact.
     */
    String DESCRIPTOR = "jallatec.naviservice.INaviObserver";
    /**
     * The codes run one after another from FIRST_CALL_TRANSACTION, and onTransact's range check
     * depends on that: a new method needs the next code, a raised upper bound and its own case.
     */
    int TRANSACTION_onNaviAPICallback = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_onNaviAPICallbackAsync = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_onNaviNotify = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_onLocationRoadInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_onRoadConditions = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_naviStateChange = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_guideInfoChange = IBinder.FIRST_CALL_TRANSACTION + 6;

    void onNaviAPICallback(TransferModel transferModel) throws RemoteException;

    void onNaviAPICallbackAsync(TransferModel transferModel) throws RemoteException;

    void onNaviNotify(TransferModel transferModel) throws RemoteException;

    void onLocationRoadInfo(String info) throws RemoteException;

    void onRoadConditions(String conditions) throws RemoteException;

    void naviStateChange(int state) throws RemoteException;

    /**
     * The thirty values travel as positional fields with no names or count, so adding, removing or
     * reordering a parameter must be done in both the Proxy writer and the onTransact reader at
     * once.
     */
    void guideInfoChange(int a0, String a1, String a2, int a3, int a4, int a5, int a6, int a7, int a8,
            int a9, int a10, int a11, int a12, int a13, int a14, double a15, double a16,
            int a17, int a18, int a19, int a20, int a21, int a22, int a23, int a24,
            int a25, int a26, String a27, int a28, boolean a29) throws RemoteException;

    /**
     * Extended by the receiving client; the implementing object is itself the binder handed to the
     * service.
     */
    abstract class Stub extends Binder implements INaviObserver {
        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process finds
            // it through queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static INaviObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the object is returned as is and calls skip parceling; for any
            // other binder a Proxy is made on each call.
            return local instanceof INaviObserver ? (INaviObserver) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the range, such as the framework's own interface queries, go to
            // Binder's default handling.
            if (code < TRANSACTION_onNaviAPICallback || code > TRANSACTION_guideInfoChange) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the Parcel does not start with this interface's token.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onNaviAPICallback:
                    onNaviAPICallback(readModel(data));
                    break;
                case TRANSACTION_onNaviAPICallbackAsync:
                    onNaviAPICallbackAsync(readModel(data));
                    break;
                case TRANSACTION_onNaviNotify:
                    onNaviNotify(readModel(data));
                    break;
                case TRANSACTION_onLocationRoadInfo:
                    onLocationRoadInfo(data.readString());
                    break;
                case TRANSACTION_onRoadConditions:
                    onRoadConditions(data.readString());
                    break;
                case TRANSACTION_naviStateChange:
                    naviStateChange(data.readInt());
                    break;
                // Only guideInfoChange's code reaches this branch, because the range check above
                // has already turned away every other code. Reads follow Proxy.guideInfoChange
                // exactly: an int, two strings, twelve ints, two doubles, ten ints, a string, an
                // int and a boolean sent as an int.
                default:
                    guideInfoChange(data.readInt(),
                            data.readString(),
                            data.readString(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readDouble(),
                            data.readDouble(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readString(),
                            data.readInt(),
                            data.readInt() != 0);
                    // Any non-zero int is read as true, so only 0 gives false.
                    break;
            }
            // No reply is written, which matches the one-way send with a null reply Parcel.
            return true;
        }

        /**
         * Reads the presence int that sendModel writes: 0 gives null with nothing more read, any
         * other value makes the model read from the rest of the Parcel.
         */
        private static TransferModel readModel(Parcel data) {
            return data.readInt() != 0 ? TransferModel.CREATOR.createFromParcel(data) : null;
        }

        /**
         * Used by the sending side; every method builds a Parcel through obtain and hands it to
         * send, so each one gets the token first and is recycled.
         */
        public static final class Proxy implements INaviObserver {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onNaviAPICallback(TransferModel transferModel) throws RemoteException {
                sendModel(TRANSACTION_onNaviAPICallback, transferModel);
            }

            @Override
            public void onNaviAPICallbackAsync(TransferModel transferModel) throws RemoteException {
                sendModel(TRANSACTION_onNaviAPICallbackAsync, transferModel);
            }

            @Override
            public void onNaviNotify(TransferModel transferModel) throws RemoteException {
                sendModel(TRANSACTION_onNaviNotify, transferModel);
            }

            @Override
            public void onLocationRoadInfo(String info) throws RemoteException {
                // Strings go through writeString, which also handles null, and readString on the
                // other side gives null back.
                Parcel data = obtain();
                data.writeString(info);
                send(TRANSACTION_onLocationRoadInfo, data);
            }

            @Override
            public void onRoadConditions(String conditions) throws RemoteException {
                Parcel data = obtain();
                data.writeString(conditions);
                send(TRANSACTION_onRoadConditions, data);
            }

            @Override
            public void naviStateChange(int state) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(state);
                send(TRANSACTION_naviStateChange, data);
            }

            @Override
            public void guideInfoChange(int a0, String a1, String a2, int a3, int a4, int a5, int a6, int a7, int a8,
                    int a9, int a10, int a11, int a12, int a13, int a14, double a15, double a16,
                    int a17, int a18, int a19, int a20, int a21, int a22, int a23, int a24,
                    int a25, int a26, String a27, int a28, boolean a29) throws RemoteException {
                // Each write here has its matching read in onTransact's default branch, in the
                // same order.
                Parcel data = obtain();
                data.writeInt(a0);
                    data.writeString(a1);
                    data.writeString(a2);
                    data.writeInt(a3);
                    data.writeInt(a4);
                    data.writeInt(a5);
                    data.writeInt(a6);
                    data.writeInt(a7);
                    data.writeInt(a8);
                    data.writeInt(a9);
                    data.writeInt(a10);
                    data.writeInt(a11);
                    data.writeInt(a12);
                    data.writeInt(a13);
                    data.writeInt(a14);
                    data.writeDouble(a15);
                    data.writeDouble(a16);
                    data.writeInt(a17);
                    data.writeInt(a18);
                    data.writeInt(a19);
                    data.writeInt(a20);
                    data.writeInt(a21);
                    data.writeInt(a22);
                    data.writeInt(a23);
                    data.writeInt(a24);
                    data.writeInt(a25);
                    data.writeInt(a26);
                    data.writeString(a27);
                    data.writeInt(a28);
                    // The boolean is sent as 1 or 0 because the reader compares an int with zero.
                    data.writeInt(a29 ? 1 : 0);
                send(TRANSACTION_guideInfoChange, data);
            }

            /**
             * A null model is sent as the single int 0; otherwise 1 is written followed by the
             * model's own fields, as readModel expects.
             */
            private void sendModel(int code, TransferModel transferModel) throws RemoteException {
                Parcel data = obtain();
                if (transferModel != null) {
                    data.writeInt(1);
                    transferModel.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                send(code, data);
            }

            /**
             * The token has to come before any argument, since enforceInterface reads it first.
             */
            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * With FLAG_ONEWAY and a null reply the call returns without waiting for the client,
             * and exceptions thrown in the client's implementation do not come back here.
             */
            private void send(int code, Parcel data) throws RemoteException {
                try {
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
