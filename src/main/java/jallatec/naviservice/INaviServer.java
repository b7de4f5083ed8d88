/*
 * Defines the cross-process contract for a navigation service and the Android Binder plumbing that
 * carries it. A client calls Stub.asInterface on the IBinder it holds. If the service object lives
 * in the same process, calls go straight to it; otherwise a Proxy packs each call into a Parcel
 * with an interface token and a fixed transaction code, then sends it with IBinder.transact. On
 * the service side, Stub.onTransact checks the token, unpacks the arguments in the same order and
 * calls the concrete implementation. It then writes a no-exception marker and the result back.
 * Both sides must agree on the codes, the token string and the field order of every Parcel.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.TransferModel;

import ipc.binder.RemoteInterface;

/**
 * Each method throws RemoteException because any call may cross a process boundary through Proxy,
 * where the transport itself can fail.
 */
public interface INaviServer extends IInterface {
    String getLocationRoadInfo() throws RemoteException;

    /**
     * The result travels as a raw binder, so the caller gets either the service's own object or a
     * proxy wrapping it, depending on which process it lives in.
     */
    RemoteInterface getLocationService() throws RemoteException;

    boolean goCompany() throws RemoteException;

    boolean goHome() throws RemoteException;

    /**
     * The synchronous variant: the caller blocks until the service returns a TransferModel, which
     * may be null.
     */
    TransferModel invokeNaviAPI(TransferModel transferModel) throws RemoteException;

    /**
     * The caller still waits for a reply here, but it only carries an int, unlike invokeNaviAPI
     * which returns a whole model.
     */
    int invokeNaviAPIAsync(TransferModel transferModel) throws RemoteException;

    /**
     * Sent with FLAG_ONEWAY, so the caller does not wait, gets no return value, and exceptions
     * thrown by the service are not reported back to it.
     */
    void invokeNaviAPIAsyncOneway(TransferModel transferModel) throws RemoteException;

    boolean muteNaviAudio() throws RemoteException;

    boolean naviTo(String name) throws RemoteException;

    /**
     * The info object is passed as a binder reference, not copied, so the service talks back to
     * the caller's object through it.
     */
    boolean naviToByNaviInfo(INaviInfo info) throws RemoteException;

    /**
     * The observer is sent as a strong binder, so the service gets a live callback channel into
     * the caller's process.
     */
    boolean registerNaviObserver(INaviObserver observer) throws RemoteException;

    boolean searchNearby(String s, double lat, double lng) throws RemoteException;

    boolean stopNavi() throws RemoteException;

    boolean unmuteNaviAudio() throws RemoteException;

    boolean unregisterNaviObserver(INaviObserver observer) throws RemoteException;

    /**
     * Service implementations extend this class and supply the interface methods, while it handles
     * decoding incoming transactions and handing out local or proxy views of itself.
     */
    public abstract static class Stub extends Binder implements INaviServer {
        /**
         * The token is also written out literally in every writeInterfaceToken and
         * enforceInterface call, so all copies must stay identical or every call fails the
         * interface check.
         */
        private static final String DESCRIPTOR = "jallatec.naviservice.INaviServer";
        /**
         * Codes 1 to 15 are each used once. Proxy sends a code and onTransact switches on it, so
         * changing a value breaks any peer built against the old numbering.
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

        /**
         * attachInterface records this object under the token, so that queryLocalInterface in
         * asInterface can return it directly to callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "jallatec.naviservice.INaviServer");
        }

        /**
         * Returns null for a null binder. A same-process binder yields the real implementation, so
         * calls skip parceling; any other binder is wrapped in a new Proxy.
         */
        public static INaviServer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface in = binder.queryLocalInterface("jallatec.naviservice.INaviServer");
                // The instanceof test guards against a local object registered under the same
                // token that does not implement this interface; such a binder gets a Proxy
                // instead.
                return in != null && in instanceof INaviServer ? (INaviServer) in : new Proxy(binder);
            }
        }

        /**
         * Returns the fallback that every Proxy uses when a transaction is not handled by the
         * remote side. It is null until setDefaultImpl succeeds.
         */
        public static INaviServer getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Set-once: the first non-null impl is stored and true returned. A second call, or a call
         * with null, leaves the field unchanged and returns false.
         */
        public static boolean setDefaultImpl(INaviServer impl) {
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case must read arguments in exactly the order the matching Proxy method wrote them,
         * and write results in the order the Proxy reads them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query, which is how
            // IBinder.getInterfaceDescriptor learns which interface this binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("jallatec.naviservice.INaviServer");
                return true;
            } else {
                // Shared by the three TransferModel cases; each one assigns it before use, either
                // from the parcel or as null.
                TransferModel _arg0;
                switch (code) {
                    case TRANSACTION_registerNaviObserver:
                        // Throws SecurityException if the caller's token differs from this
                        // descriptor, so the call never reaches the implementation.
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        // The binder read here is the observer's callback object in the caller's
                        // process. asInterface turns it into something this side can call.
                        boolean registered = this.registerNaviObserver(INaviObserver.Stub.asInterface(data.readStrongBinder()));
                        // The no-exception marker must come before the result, because Proxy calls
                        // readException before reading the value.
                        reply.writeNoException();
                        // Booleans cross the wire as ints: 1 for true, 0 for false.
                        reply.writeInt(registered ? 1 : 0);
                        return true;
                    case TRANSACTION_unregisterNaviObserver:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        boolean unregistered = this.unregisterNaviObserver(INaviObserver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(unregistered ? 1 : 0);
                        return true;
                    case TRANSACTION_muteNaviAudio:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        boolean muted = this.muteNaviAudio();
                        reply.writeNoException();
                        reply.writeInt(muted ? 1 : 0);
                        return true;
                    case TRANSACTION_unmuteNaviAudio:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        boolean unmuted = this.unmuteNaviAudio();
                        reply.writeNoException();
                        reply.writeInt(unmuted ? 1 : 0);
                        return true;
                    case TRANSACTION_goHome:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        boolean wentHome = this.goHome();
                        reply.writeNoException();
                        reply.writeInt(wentHome ? 1 : 0);
                        return true;
                    case TRANSACTION_goCompany:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        boolean wentCompany = this.goCompany();
                        reply.writeNoException();
                        reply.writeInt(wentCompany ? 1 : 0);
                        return true;
                    case TRANSACTION_searchNearby:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        // Java evaluates arguments left to right, so the string, then lat, then
                        // lng are read in the order the Proxy wrote them. For example,
                        // searchNearby(s, 1.5, 2.5) reads the 1.5 first.
                        boolean searched = this.searchNearby(data.readString(), data.readDouble(), data.readDouble());
                        reply.writeNoException();
                        reply.writeInt(searched ? 1 : 0);
                        return true;
                    case TRANSACTION_stopNavi:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        boolean stopped = this.stopNavi();
                        reply.writeNoException();
                        reply.writeInt(stopped ? 1 : 0);
                        return true;
                    case TRANSACTION_naviTo:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        // A null name sent by the Proxy arrives here as null, since writeString
                        // and readString both carry null.
                        boolean naviStarted = this.naviTo(data.readString());
                        reply.writeNoException();
                        reply.writeInt(naviStarted ? 1 : 0);
                        return true;
                    case TRANSACTION_naviToByNaviInfo:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        // The info object stays in the caller's process; this side gets a handle
                        // to it through its binder.
                        boolean naviStartedByInfo = this.naviToByNaviInfo(INaviInfo.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(naviStartedByInfo ? 1 : 0);
                        return true;
                    case TRANSACTION_getLocationRoadInfo:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        String roadInfo = this.getLocationRoadInfo();
                        reply.writeNoException();
                        // A null road-info string is written as null and read back as null by the
                        // Proxy.
                        reply.writeString(roadInfo);
                        return true;
                    case TRANSACTION_getLocationService:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        RemoteInterface locationService = this.getLocationService();
                        reply.writeNoException();
                        // A null service is written as a null binder, and the Proxy turns that
                        // back into a null result.
                        reply.writeStrongBinder(locationService != null ? locationService.asBinder() : null);
                        return true;
                    case TRANSACTION_invokeNaviAPI:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        // A leading int flags whether a model follows: 0 means null was sent and
                        // nothing else is in the parcel for it. Non-zero means the model's fields
                        // follow.
                        if (data.readInt() != 0) {
                            _arg0 = TransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }

                        TransferModel apiResult = this.invokeNaviAPI(_arg0);
                        reply.writeNoException();
                        if (apiResult != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking this as
                            // a return value, while the Proxy writes its argument with flag 0.
                            apiResult.writeToParcel(reply, 1);
                        } else {
                            // Same null marker as on the way in, so the Proxy can tell an empty
                            // result from a model.
                            reply.writeInt(0);
                        }

                        return true;
                    case TRANSACTION_invokeNaviAPIAsync:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        if (data.readInt() != 0) {
                            _arg0 = TransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }

                        int asyncResult = this.invokeNaviAPIAsync(_arg0);
                        reply.writeNoException();
                        // Plain int result, written after the exception marker like every other
                        // two-way case.
                        reply.writeInt(asyncResult);
                        return true;
                    case TRANSACTION_invokeNaviAPIAsyncOneway:
                        data.enforceInterface("jallatec.naviservice.INaviServer");
                        if (data.readInt() != 0) {
                            _arg0 = TransferModel.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }

                        // Nothing is written to reply, not even the no-exception marker, because a
                        // one-way call has no reply for the caller to read.
                        this.invokeNaviAPIAsyncOneway(_arg0);
                        return true;
                    default:
                        // Unknown codes go to Binder's default handling, which returns false for
                        // codes it does not know. Proxy methods treat that false as the signal to
                        // try defaultImpl.
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static final class Proxy implements INaviServer {
            /**
             * Static and shared by every Proxy instance. Stub.setDefaultImpl writes it and
             * Stub.getDefaultImpl reads it.
             */
            public static INaviServer defaultImpl;
            /**
             * The binder this proxy forwards to; asBinder hands it back, so wrapping it again
             * through asInterface gives an equivalent proxy.
             */
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean registerNaviObserver(INaviObserver observer) throws RemoteException {
                // Parcels come from a pool and must be recycled in finally, or the pool loses them
                // on every call, including calls that throw.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        // The token must be the first thing written, because onTransact's
                        // enforceInterface reads it before any argument.
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        IBinder binder;
                        // A null observer is sent as a null binder instead of failing here. The
                        // service decides what a null observer means.
                        if (observer != null) {
                            binder = observer.asBinder();
                        } else {
                            binder = null;
                        }

                        _data.writeStrongBinder(binder);
                        // A false return means the remote did not handle this code. If a default
                        // impl is registered, the call goes to it with the original arguments and
                        // the reply parcel is ignored.
                        if (!this.remote.transact(Stub.TRANSACTION_registerNaviObserver, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().registerNaviObserver(observer);
                        } else {
                            // Rethrows, in this process, an exception the service reported.
                            // Otherwise it consumes the no-exception marker so the next read is
                            // the result.
                            _reply.readException();
                            // Zero jumps past the labelled block to return false; any non-zero
                            // value returns true.
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    // Reached only through the break above, when the service replied with 0.
                    _result = false;
                    return _result;
                } finally {
                    // Runs on every path, including the early return and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean unregisterNaviObserver(INaviObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        IBinder binder;
                        if (observer != null) {
                            binder = observer.asBinder();
                        } else {
                            binder = null;
                        }

                        _data.writeStrongBinder(binder);
                        // Same fallback rule as registerNaviObserver; the observer is passed
                        // unchanged to the default impl.
                        if (!this.remote.transact(Stub.TRANSACTION_unregisterNaviObserver, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().unregisterNaviObserver(observer);
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    // Reached only when the service's reply int was 0.
                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean muteNaviAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        // No arguments follow the token; the transaction code alone selects the
                        // action.
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        // Same false-return fallback as the other boolean methods.
                        if (!this.remote.transact(Stub.TRANSACTION_muteNaviAudio, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().muteNaviAudio();
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean unmuteNaviAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        // The fallback is tried only when transact returns false and a default
                        // impl has been registered.
                        if (!this.remote.transact(Stub.TRANSACTION_unmuteNaviAudio, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().unmuteNaviAudio();
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean goHome() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        // Same encoding as the other argument-free methods: token out, exception
                        // marker and int back.
                        if (!this.remote.transact(Stub.TRANSACTION_goHome, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().goHome();
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean goCompany() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        // Delegates to the default impl if the remote side did not handle this
                        // code.
                        if (!this.remote.transact(Stub.TRANSACTION_goCompany, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().goCompany();
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean searchNearby(String s, double lat, double lng) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        // Written as string, lat, lng; onTransact reads them back in exactly this
                        // order, so reordering either side swaps the coordinates or corrupts the
                        // string read.
                        _data.writeString(s);
                        _data.writeDouble(lat);
                        _data.writeDouble(lng);
                        if (!this.remote.transact(Stub.TRANSACTION_searchNearby, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            // The fallback receives the original values, not anything read back
                            // from the parcels.
                            _result = Stub.getDefaultImpl().searchNearby(s, lat, lng);
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean stopNavi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        if (!this.remote.transact(Stub.TRANSACTION_stopNavi, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().stopNavi();
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean naviTo(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        // The name may be null; writeString encodes that and the service sees
                        // null.
                        _data.writeString(name);
                        if (!this.remote.transact(Stub.TRANSACTION_naviTo, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().naviTo(name);
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean naviToByNaviInfo(INaviInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    boolean _result;
                    label51:
                    {
                        _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                        IBinder binder;
                        // Like the observer methods, the info object is sent by reference, and
                        // null becomes a null binder.
                        if (info != null) {
                            binder = info.asBinder();
                        } else {
                            binder = null;
                        }

                        _data.writeStrongBinder(binder);
                        if (!this.remote.transact(Stub.TRANSACTION_naviToByNaviInfo, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().naviToByNaviInfo(info);
                        } else {
                            _reply.readException();
                            if (_reply.readInt() == 0) {
                                break label51;
                            }

                            _result = true;
                        }

                        return _result;
                    }

                    _result = false;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String getLocationRoadInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                    // Here the early return inside try still runs the finally block, so both
                    // parcels are recycled.
                    if (!this.remote.transact(Stub.TRANSACTION_getLocationRoadInfo, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().getLocationRoadInfo();
                        return _result;
                    }

                    _reply.readException();
                    // May return null if the service returned a null string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public final RemoteInterface getLocationService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                RemoteInterface _result;
                try {
                    _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                    if (!this.remote.transact(Stub.TRANSACTION_getLocationService, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().getLocationService();
                        return _result;
                    }

                    _reply.readException();
                    // A null binder here means the service returned no location service.
                    IBinder binder = _reply.readStrongBinder();
                    // Use the local implementation if the binder lives in this process, otherwise wrap it in a proxy
                    if (binder == null) {
                        _result = null;
                    } else {
                        // The lookup token differs from this file's own, so it must match whatever
                        // token the location service attaches locally, or same-process callers
                        // always get a proxy.
                        IInterface in = binder.queryLocalInterface("jallatec.locationservice.ILocationService");
                        _result = in != null && in instanceof RemoteInterface ? (RemoteInterface) in
                                : new RemoteInterface.Stub.Proxy(binder);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public final TransferModel invokeNaviAPI(TransferModel transferModel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                TransferModel _result;
                try {
                    _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                    // The null marker must precede the model, matching the readInt check in
                    // onTransact before createFromParcel.
                    if (transferModel != null) {
                        _data.writeInt(1);
                        // Flag 0 marks an ordinary argument; only the service side writes with the
                        // return-value flag.
                        transferModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(Stub.TRANSACTION_invokeNaviAPI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().invokeNaviAPI(transferModel);
                        return _result;
                    }

                    _reply.readException();
                    // A 0 marker means the service returned null, so no model data follows.
                    if (_reply.readInt() != 0) {
                        _result = TransferModel.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public final int invokeNaviAPIAsync(TransferModel transferModel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                    if (transferModel != null) {
                        _data.writeInt(1);
                        transferModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(Stub.TRANSACTION_invokeNaviAPIAsync, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().invokeNaviAPIAsync(transferModel);
                        return _result;
                    }

                    _reply.readException();
                    // The int comes straight from the service's invokeNaviAPIAsync; this side does
                    // not interpret it.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public final void invokeNaviAPIAsyncOneway(TransferModel transferModel) throws RemoteException {
                // No reply parcel is obtained, since a one-way call never fills one.
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("jallatec.naviservice.INaviServer");
                    if (transferModel != null) {
                        _data.writeInt(1);
                        transferModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // FLAG_ONEWAY makes transact return without waiting for the service. The reply
                    // argument is null because the stub writes nothing back.
                    if (!this.remote.transact(Stub.TRANSACTION_invokeNaviAPIAsyncOneway, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().invokeNaviAPIAsyncOneway(transferModel);
                        return;
                    }
                } finally {
                    // Only the outgoing parcel exists, so it is the only one recycled.
                    _data.recycle();
                }

            }
        }
    }
}
