/*
 * Defines a cross-process navigation service contract and carries each call over Android Binder in
 * both directions. A client gets an IEASNaviServer from asInterface, which returns the local
 * object when the binder lives in the same process and otherwise wraps the binder in Proxy. Each
 * Proxy method writes the interface token and its arguments into a Parcel, sends it under a fixed
 * transaction code, and reads the result back. On the receiving side Stub.onTransact matches that
 * code, checks the token, reads the arguments in the same order, calls the abstract method that a
 * Stub subclass implements, and writes the result into the reply. Booleans travel as an int of 1
 * or 0, and EASTransferModel values travel as a presence int followed by the model itself. A
 * static default implementation, set through setDefaultImpl at most once, takes over any Proxy
 * call whose transact returns false.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

import ipc.binder.RemoteInterface;

/**
 * Every method declares RemoteException because a Proxy call can fail in transport, while a
 * same-process implementation is called directly with no Parcel in between.
 */
public interface IEASNaviServer extends IInterface {
    boolean goCompany() throws RemoteException;

    boolean goHome() throws RemoteException;

    /**
     * Either the argument or the result may be null; a null model is sent as a presence int of 0
     * with nothing after it.
     */
    EASTransferModel invokeNaviAPI(EASTransferModel eASTransferModel) throws RemoteException;

    /**
     * Despite the name, Proxy sends this call with flags 0, so the caller blocks until the int
     * reply arrives.
     */
    int invokeNaviAPIAsync(EASTransferModel eASTransferModel) throws RemoteException;

    /**
     * Proxy sends this with FLAG_ONEWAY, so the caller does not wait, gets no result, and does not
     * see exceptions thrown by the remote implementation.
     */
    void invokeNaviAPIAsyncOneway(EASTransferModel eASTransferModel) throws RemoteException;

    boolean muteNaviAudio() throws RemoteException;

    boolean naviTo(String str) throws RemoteException;

    /**
     * The INaviInfo travels as a binder reference written with writeStrongBinder, and the
     * receiving side rebuilds it through INaviInfo.Stub.asInterface.
     */
    boolean naviToByNaviInfo(INaviInfo iNaviInfo) throws RemoteException;

    /**
     * The observer is sent as its binder, with a null observer written as a null binder.
     */
    boolean registerNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException;

    /**
     * The string and the two doubles must be written and read in the same order on both sides;
     * swapping d and d2 in only one place would silently exchange the two values.
     */
    boolean searchNearby(String str, double d, double d2) throws RemoteException;

    boolean stopNavi() throws RemoteException;

    boolean unmuteNaviAudio() throws RemoteException;

    boolean unregisterNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException;

    /**
     * The String may be null; it is written with writeString and read back with readString.
     */
    String getLocationRoadInfo() throws RemoteException;

    /**
     * The returned handle is resolved in Proxy against the descriptor
     * jallatec.locationservice.ILocationService, not against this interface's descriptor.
     */
    RemoteInterface getLocationService() throws RemoteException;

    public static abstract class Stub extends Binder implements IEASNaviServer {
        /**
         * This token is written first into every request and checked by enforceInterface. Proxy
         * repeats the same string literally, so the two must change together.
         */
        private static final String DESCRIPTOR = "jallatec.naviservice.IEASNaviServer";
        /**
         * Codes 1 through 15 give one code per method. Proxy and onTransact must agree on each
         * code, and every code must stay in the user call range so it cannot collide with
         * INTERFACE_TRANSACTION or other system codes.
         */
        public static final int TRANSACTION_getLocationRoadInfo = 11;
        public static final int TRANSACTION_getLocationService = 12;
        public static final int TRANSACTION_goCompany = 6;
        public static final int TRANSACTION_goHome = 5;
        public static final int TRANSACTION_invokeNaviAPI = 13;
        public static final int TRANSACTION_invokeNaviAPIAsync = 14;
        public static final int TRANSACTION_invokeNaviAPIAsyncOneway = 15;
        public static final int TRANSACTION_muteNaviAudio = 3;
        public static final int TRANSACTION_naviTo = 9;
        public static final int TRANSACTION_naviToByNaviInfo = 10;
        public static final int TRANSACTION_registerNaviObserver = 1;
        public static final int TRANSACTION_searchNearby = 7;
        public static final int TRANSACTION_stopNavi = 8;
        public static final int TRANSACTION_unmuteNaviAudio = 4;
        public static final int TRANSACTION_unregisterNaviObserver = 2;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so same-process callers skip Parcel marshalling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Example: a binder owned by a Stub in this process returns that Stub itself. A binder
         * from another process gets null from queryLocalInterface and is wrapped in a new Proxy. A
         * null binder returns null.
         */
        public static IEASNaviServer asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iIInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iIInterfaceQueryLocalInterface != null && (iIInterfaceQueryLocalInterface instanceof IEASNaviServer)) {
                return (IEASNaviServer) iIInterfaceQueryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is its own binder, unlike Proxy, which returns the remote binder it wraps.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the descriptor query and is answered after the switch;
            // every other code goes through the switch.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_registerNaviObserver:
                        // A data whose interface token is not DESCRIPTOR is rejected before any
                        // argument is read, so a caller bound to a different interface cannot
                        // reach these methods.
                        data.enforceInterface(DESCRIPTOR);
                        boolean zRegisterNaviObserver = registerNaviObserver(IEASNaviObserver.Stub.asInterface(data.readStrongBinder()));
                        // writeNoException must come before the result, because Proxy calls
                        // readException before it reads the int. The result is encoded as 1 for
                        // true and 0 for false.
                        reply.writeNoException();
                        reply.writeInt(zRegisterNaviObserver ? 1 : 0);
                        return true;
                    case TRANSACTION_unregisterNaviObserver:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zUnregisterNaviObserver = unregisterNaviObserver(IEASNaviObserver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(zUnregisterNaviObserver ? 1 : 0);
                        return true;
                    case TRANSACTION_muteNaviAudio:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zMuteNaviAudio = muteNaviAudio();
                        reply.writeNoException();
                        reply.writeInt(zMuteNaviAudio ? 1 : 0);
                        return true;
                    case TRANSACTION_unmuteNaviAudio:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zUnmuteNaviAudio = unmuteNaviAudio();
                        reply.writeNoException();
                        reply.writeInt(zUnmuteNaviAudio ? 1 : 0);
                        return true;
                    case TRANSACTION_goHome:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zGoHome = goHome();
                        reply.writeNoException();
                        reply.writeInt(zGoHome ? 1 : 0);
                        return true;
                    case TRANSACTION_goCompany:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zGoCompany = goCompany();
                        reply.writeNoException();
                        reply.writeInt(zGoCompany ? 1 : 0);
                        return true;
                    case TRANSACTION_searchNearby:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the string is read before the
                        // first double and the first double before the second, which matches the
                        // order in which Proxy writes them.
                        boolean zSearchNearby = searchNearby(data.readString(), data.readDouble(), data.readDouble());
                        reply.writeNoException();
                        reply.writeInt(zSearchNearby ? 1 : 0);
                        return true;
                    case TRANSACTION_stopNavi:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zStopNavi = stopNavi();
                        reply.writeNoException();
                        reply.writeInt(zStopNavi ? 1 : 0);
                        return true;
                    case TRANSACTION_naviTo:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zNaviTo = naviTo(data.readString());
                        reply.writeNoException();
                        reply.writeInt(zNaviTo ? 1 : 0);
                        return true;
                    case TRANSACTION_naviToByNaviInfo:
                        data.enforceInterface(DESCRIPTOR);
                        boolean zNaviToByNaviInfo = naviToByNaviInfo(INaviInfo.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(zNaviToByNaviInfo ? 1 : 0);
                        return true;
                    case TRANSACTION_getLocationRoadInfo:
                        data.enforceInterface(DESCRIPTOR);
                        String locationRoadInfo = getLocationRoadInfo();
                        reply.writeNoException();
                        reply.writeString(locationRoadInfo);
                        return true;
                    case TRANSACTION_getLocationService:
                        data.enforceInterface(DESCRIPTOR);
                        RemoteInterface locationService = getLocationService();
                        reply.writeNoException();
                        // A null service is sent as a null binder, which the Proxy side turns back
                        // into a null return.
                        reply.writeStrongBinder(locationService != null ? locationService.asBinder() : null);
                        return true;
                    case TRANSACTION_invokeNaviAPI:
                        data.enforceInterface(DESCRIPTOR);
                        // The leading int says whether a model follows. With 0 the implementation
                        // receives null and nothing more is read; with any other value CREATOR
                        // reads the model from the rest of data.
                        EASTransferModel eASTransferModelInvokeNaviAPI = invokeNaviAPI(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        if (eASTransferModelInvokeNaviAPI != null) {
                            reply.writeInt(1);
                            // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the model as
                            // written as a return value; Proxy writes arguments with flag 0.
                            eASTransferModelInvokeNaviAPI.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_invokeNaviAPIAsync:
                        data.enforceInterface(DESCRIPTOR);
                        int iInvokeNaviAPIAsync = invokeNaviAPIAsync(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        // The int result is passed back as the implementation returned it, after
                        // the no-exception marker, in the order Proxy reads them.
                        reply.writeInt(iInvokeNaviAPIAsync);
                        return true;
                    case TRANSACTION_invokeNaviAPIAsyncOneway:
                        data.enforceInterface(DESCRIPTOR);
                        // This is a one-way call, so nothing is written to the reply, not even the
                        // no-exception marker, because the caller passes no reply data.
                        invokeNaviAPIAsyncOneway(data.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(data) : null);
                        return true;
                    default:
                        // Unknown codes fall through to Binder, which handles the system codes and
                        // returns false for codes it does not know. The Proxy sees this as
                        // transact returning false, which is the case that triggers the default
                        // implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // The descriptor query is answered with the bare DESCRIPTOR string and no exception
            // marker.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Each call obtains fresh Parcels and recycles them in finally, so they go back to the
         * pool whether the call succeeds, throws, or falls back to the default implementation.
         */
        public static final class Proxy implements IEASNaviServer {
            /**
             * Shared by every Proxy instance. It stays null unless setDefaultImpl succeeds, and it
             * is consulted only when transact returns false.
             */
            public static IEASNaviServer defaultImpl;
            /**
             * The binder of the remote Stub; every request is sent through it and asBinder returns
             * it.
             */
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean registerNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless the reply carries a nonzero int.
                boolean zRegisterNaviObserver = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    data.writeStrongBinder(iEASNaviObserver != null ? iEASNaviObserver.asBinder() : null);
                    // transact returns false when the receiving side does not handle the code;
                    // only then, and only with a default implementation set, is the call sent to
                    // that implementation. In every other case the reply is read, and
                    // readException rethrows any exception recorded remotely before the boolean is
                    // read.
                    if (this.remote.transact(Stub.TRANSACTION_registerNaviObserver, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zRegisterNaviObserver = true;
                        }
                    } else {
                        // The default implementation receives the original observer object, not
                        // its binder.
                        zRegisterNaviObserver = Stub.getDefaultImpl().registerNaviObserver(iEASNaviObserver);
                    }
                    return zRegisterNaviObserver;
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean unregisterNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zUnregisterNaviObserver = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // Same encoding as registration, so the receiving side sees a binder it can
                    // compare with the one registered earlier.
                    data.writeStrongBinder(iEASNaviObserver != null ? iEASNaviObserver.asBinder() : null);
                    if (this.remote.transact(Stub.TRANSACTION_unregisterNaviObserver, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zUnregisterNaviObserver = true;
                        }
                    } else {
                        zUnregisterNaviObserver = Stub.getDefaultImpl().unregisterNaviObserver(iEASNaviObserver);
                    }
                    return zUnregisterNaviObserver;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean muteNaviAudio() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zMuteNaviAudio = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // No arguments follow the token. The reply holds the exception marker and one
                    // int, and any nonzero int reads as true.
                    if (this.remote.transact(Stub.TRANSACTION_muteNaviAudio, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zMuteNaviAudio = true;
                        }
                    } else {
                        zMuteNaviAudio = Stub.getDefaultImpl().muteNaviAudio();
                    }
                    return zMuteNaviAudio;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean unmuteNaviAudio() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zUnmuteNaviAudio = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // Same fallback rule as muteNaviAudio: a default implementation is used only
                    // when transact returns false and one has been set.
                    if (this.remote.transact(Stub.TRANSACTION_unmuteNaviAudio, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zUnmuteNaviAudio = true;
                        }
                    } else {
                        zUnmuteNaviAudio = Stub.getDefaultImpl().unmuteNaviAudio();
                    }
                    return zUnmuteNaviAudio;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean goHome() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zGoHome = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_goHome, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Example: a reply of the marker followed by int 1 gives true; a reply int
                        // of 0 leaves zGoHome at its initial false.
                        if (reply.readInt() != 0) {
                            zGoHome = true;
                        }
                    } else {
                        zGoHome = Stub.getDefaultImpl().goHome();
                    }
                    return zGoHome;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean goCompany() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zGoCompany = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // When no default implementation is set, the reply is read even if transact
                    // returned false.
                    if (this.remote.transact(Stub.TRANSACTION_goCompany, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zGoCompany = true;
                        }
                    } else {
                        zGoCompany = Stub.getDefaultImpl().goCompany();
                    }
                    return zGoCompany;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean searchNearby(String str, double d, double d2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zSearchNearby = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // Written in the order str, d, d2, which the receiving case reads back in the
                    // same order; a null str is written as a null string rather than rejected.
                    data.writeString(str);
                    data.writeDouble(d);
                    data.writeDouble(d2);
                    if (this.remote.transact(Stub.TRANSACTION_searchNearby, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zSearchNearby = true;
                        }
                    } else {
                        // The default implementation receives the original arguments, not the
                        // Parcel contents.
                        zSearchNearby = Stub.getDefaultImpl().searchNearby(str, d, d2);
                    }
                    return zSearchNearby;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean stopNavi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zStopNavi = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // No argument is sent, so the whole request is just the interface token under
                    // code 8.
                    if (this.remote.transact(Stub.TRANSACTION_stopNavi, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zStopNavi = true;
                        }
                    } else {
                        zStopNavi = Stub.getDefaultImpl().stopNavi();
                    }
                    return zStopNavi;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean naviTo(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zNaviTo = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // A null str is allowed and reaches the receiving side as null through
                    // readString.
                    data.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_naviTo, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zNaviTo = true;
                        }
                    } else {
                        zNaviTo = Stub.getDefaultImpl().naviTo(str);
                    }
                    return zNaviTo;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean naviToByNaviInfo(INaviInfo iNaviInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean zNaviToByNaviInfo = false;
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    // Passing the binder rather than fields lets the receiving side obtain an
                    // INaviInfo for the caller's object.
                    data.writeStrongBinder(iNaviInfo != null ? iNaviInfo.asBinder() : null);
                    if (this.remote.transact(Stub.TRANSACTION_naviToByNaviInfo, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            zNaviToByNaviInfo = true;
                        }
                    } else {
                        zNaviToByNaviInfo = Stub.getDefaultImpl().naviToByNaviInfo(iNaviInfo);
                    }
                    return zNaviToByNaviInfo;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final String getLocationRoadInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_getLocationRoadInfo, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The String is taken out of reply before finally recycles the Parcel, so
                        // the returned value is already separate from it.
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getLocationRoadInfo();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final RemoteInterface getLocationService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_getLocationService, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null binder here means the remote implementation returned no location
                        // service, and null is returned.
                        IBinder iBinder = reply.readStrongBinder();
                        // reading the field initializes the location service stub class
                        int initToken = RemoteInterface.Stub.NO_OP;
                        if (iBinder == null) {
                            return null;
                        }
                        // The local lookup uses the location service descriptor, so an object in
                        // this process registered under that descriptor is returned directly and
                        // anything else is wrapped in a RemoteInterface.Stub.Proxy.
                        IInterface iInterface = iBinder.queryLocalInterface("jallatec.locationservice.ILocationService");
                        if (iInterface != null && (iInterface instanceof RemoteInterface)) {
                            return (RemoteInterface) iInterface;
                        }
                        return new RemoteInterface.Stub.Proxy(iBinder);
                    }
                    // Reached only when transact returned false and a default implementation
                    // exists.
                    return Stub.getDefaultImpl().getLocationService();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final EASTransferModel invokeNaviAPI(EASTransferModel eASTransferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (eASTransferModel != null) {
                        data.writeInt(1);
                        // The presence int 1 must come first, because the receiving side reads it
                        // to decide whether to call CREATOR.
                        eASTransferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same fallback rule as the other methods with the test inverted: the default
                    // implementation handles the call only when transact returns false and one is
                    // set.
                    if (!this.remote.transact(Stub.TRANSACTION_invokeNaviAPI, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().invokeNaviAPI(eASTransferModel);
                    }
                    reply.readException();
                    // The presence int written by the receiving side decides between reading a
                    // model with CREATOR and returning null.
                    return reply.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final int invokeNaviAPIAsync(EASTransferModel eASTransferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (eASTransferModel != null) {
                        data.writeInt(1);
                        eASTransferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The model is encoded exactly as in invokeNaviAPI; only the reply shape
                    // differs, holding one int instead of a model.
                    if (this.remote.transact(Stub.TRANSACTION_invokeNaviAPIAsync, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().invokeNaviAPIAsync(eASTransferModel);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final void invokeNaviAPIAsyncOneway(EASTransferModel eASTransferModel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (eASTransferModel != null) {
                        data.writeInt(1);
                        eASTransferModel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The reply Parcel is null and FLAG_ONEWAY is set, so transact does not wait
                    // for the remote method. A true result means the request was handed off, not
                    // that the remote call finished.
                    if (this.remote.transact(Stub.TRANSACTION_invokeNaviAPIAsyncOneway, data, null, IBinder.FLAG_ONEWAY) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // Runs only when transact returned false and a default implementation is set;
                    // it is called directly on this thread.
                    Stub.getDefaultImpl().invokeNaviAPIAsyncOneway(eASTransferModel);
                } finally {
                    // Only data is recycled, since a one-way call never obtains a reply Parcel.
                    data.recycle();
                }
            }
        }

        /**
         * Accepts only the first non-null implementation. Example: setDefaultImpl(a) stores a and
         * returns true, then setDefaultImpl(b) returns false and a stays in place. A null argument
         * always returns false.
         */
        public static boolean setDefaultImpl(IEASNaviServer iEASNaviServer) {
            if (Proxy.defaultImpl != null || iEASNaviServer == null) {
                return false;
            }
            Proxy.defaultImpl = iEASNaviServer;
            return true;
        }

        /**
         * Returns null until setDefaultImpl succeeds; Proxy methods check it before each fallback
         * call.
         */
        public static IEASNaviServer getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
