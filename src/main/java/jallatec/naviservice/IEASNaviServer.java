package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.sdk.navi.model.base.EASTransferModel;

import ipc.binder.RemoteInterface;

/**
 * This is the binder interface of the navigation service. Every method can throw RemoteException
 * when the service process is gone or the call fails in transport.
 */
public interface IEASNaviServer extends IInterface {
    boolean goCompany() throws RemoteException;

    boolean goHome() throws RemoteException;

    EASTransferModel invokeNaviAPI(EASTransferModel eASTransferModel) throws RemoteException;

    int invokeNaviAPIAsync(EASTransferModel eASTransferModel) throws RemoteException;

    void invokeNaviAPIAsyncOneway(EASTransferModel eASTransferModel) throws RemoteException;

    boolean muteNaviAudio() throws RemoteException;

    boolean naviTo(String str) throws RemoteException;

    boolean naviToByNaviInfo(INaviInfo iNaviInfo) throws RemoteException;

    boolean registerNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException;

    boolean searchNearby(String str, double d, double d2) throws RemoteException;

    boolean stopNavi() throws RemoteException;

    boolean unmuteNaviAudio() throws RemoteException;

    boolean unregisterNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException;

    String getLocationRoadInfo() throws RemoteException;

    RemoteInterface getLocationService() throws RemoteException;

    /**
     * This is the server side. A subclass implements the methods, and onTransact unpacks each
     * incoming call, invokes the method and writes the reply.
     */
    public static abstract class Stub extends Binder implements IEASNaviServer {
        private static final String DESCRIPTOR = "jallatec.naviservice.IEASNaviServer";
        /**
         * Transaction codes are the wire contract with the other process. The proxy sends the same
         * literal numbers, so renumbering or reusing a code on one side only routes calls to the
         * wrong method. A new method needs a fresh code.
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
         * Registers this object under DESCRIPTOR so that asInterface finds it through
         * queryLocalInterface in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. In the same process the local object is returned as it
         * is, so calls are plain Java calls that skip the parcel. Otherwise a Proxy packs each
         * call into a parcel for the remote binder.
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
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1598968902 is the platform's interface query (IBinder.INTERFACE_TRANSACTION).
            // It carries no interface token and is answered only with DESCRIPTOR, so it is checked
            // before the switch.
            if (i != INTERFACE_TRANSACTION) {
                switch (i) {
                    case TRANSACTION_registerNaviObserver:
                        // A parcel whose interface token is not DESCRIPTOR is rejected before any
                        // argument is read, so a caller bound to a different interface cannot
                        // reach these methods.
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zRegisterNaviObserver = registerNaviObserver(IEASNaviObserver.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        // Booleans travel as ints, 1 for true and 0 for false. The proxy treats
                        // any nonzero value as true.
                        parcel2.writeInt(zRegisterNaviObserver ? 1 : 0);
                        return true;
                    case TRANSACTION_unregisterNaviObserver:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zUnregisterNaviObserver = unregisterNaviObserver(IEASNaviObserver.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        parcel2.writeInt(zUnregisterNaviObserver ? 1 : 0);
                        return true;
                    case TRANSACTION_muteNaviAudio:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zMuteNaviAudio = muteNaviAudio();
                        parcel2.writeNoException();
                        parcel2.writeInt(zMuteNaviAudio ? 1 : 0);
                        return true;
                    case TRANSACTION_unmuteNaviAudio:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zUnmuteNaviAudio = unmuteNaviAudio();
                        parcel2.writeNoException();
                        parcel2.writeInt(zUnmuteNaviAudio ? 1 : 0);
                        return true;
                    case TRANSACTION_goHome:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zGoHome = goHome();
                        parcel2.writeNoException();
                        parcel2.writeInt(zGoHome ? 1 : 0);
                        return true;
                    case TRANSACTION_goCompany:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zGoCompany = goCompany();
                        parcel2.writeNoException();
                        parcel2.writeInt(zGoCompany ? 1 : 0);
                        return true;
                    case TRANSACTION_searchNearby:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Arguments are read in the order the proxy writes them: the string, then
                        // the two doubles. Java evaluates them left to right, so swapping
                        // parameters here or in the proxy silently exchanges the two values.
                        boolean zSearchNearby = searchNearby(parcel.readString(), parcel.readDouble(), parcel.readDouble());
                        parcel2.writeNoException();
                        parcel2.writeInt(zSearchNearby ? 1 : 0);
                        return true;
                    case TRANSACTION_stopNavi:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zStopNavi = stopNavi();
                        parcel2.writeNoException();
                        parcel2.writeInt(zStopNavi ? 1 : 0);
                        return true;
                    case TRANSACTION_naviTo:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zNaviTo = naviTo(parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeInt(zNaviTo ? 1 : 0);
                        return true;
                    case TRANSACTION_naviToByNaviInfo:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean zNaviToByNaviInfo = naviToByNaviInfo(INaviInfo.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        parcel2.writeInt(zNaviToByNaviInfo ? 1 : 0);
                        return true;
                    case TRANSACTION_getLocationRoadInfo:
                        parcel.enforceInterface(DESCRIPTOR);
                        String locationRoadInfo = getLocationRoadInfo();
                        parcel2.writeNoException();
                        parcel2.writeString(locationRoadInfo);
                        return true;
                    case TRANSACTION_getLocationService:
                        parcel.enforceInterface(DESCRIPTOR);
                        RemoteInterface locationService = getLocationService();
                        parcel2.writeNoException();
                        // A null service is sent as a null binder, which the proxy turns back into
                        // a null result.
                        parcel2.writeStrongBinder(locationService != null ? locationService.asBinder() : null);
                        return true;
                    case TRANSACTION_invokeNaviAPI:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The leading int is a presence marker. A 0 means the caller sent null and
                        // no model bytes follow; any other value means a model follows. This must
                        // mirror the proxy's writeInt(1)/writeInt(0).
                        EASTransferModel eASTransferModelInvokeNaviAPI = invokeNaviAPI(parcel.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        if (eASTransferModelInvokeNaviAPI != null) {
                            parcel2.writeInt(1);
                            // Flag 1 marks the model as a return value when it is written into the
                            // reply; the request side writes with 0.
                            eASTransferModelInvokeNaviAPI.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_invokeNaviAPIAsync:
                        parcel.enforceInterface(DESCRIPTOR);
                        int iInvokeNaviAPIAsync = invokeNaviAPIAsync(parcel.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        parcel2.writeInt(iInvokeNaviAPIAsync);
                        return true;
                    case TRANSACTION_invokeNaviAPIAsyncOneway:
                        parcel.enforceInterface(DESCRIPTOR);
                        // This is a one-way call, so nothing is written to the reply, not even the
                        // no-exception marker, because the caller passes no reply parcel.
                        invokeNaviAPIAsyncOneway(parcel.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(parcel) : null);
                        return true;
                    default:
                        // Unknown codes go to Binder. When that returns false, the proxy treats
                        // the call as unhandled and uses the default implementation if one exists.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * This is the client side. It writes each call into a request parcel, sends it to the
         * remote binder and reads the reply. It holds only the binder.
         */
        public static final class Proxy implements IEASNaviServer {
            /**
             * This field is shared by every proxy of this interface. It is set through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IEASNaviServer defaultImpl;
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
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zRegisterNaviObserver = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    parcelObtain.writeStrongBinder(iEASNaviObserver != null ? iEASNaviObserver.asBinder() : null);
                    // transact returns false when the remote side does not handle code 1. Only
                    // then, and only if a default implementation was installed, is the call
                    // answered locally. With no default installed the reply is read as it is.
                    if (this.remote.transact(Stub.TRANSACTION_registerNaviObserver, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception reported by the server before the result is read.
                        // The reply must be read in the same order the server wrote it.
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zRegisterNaviObserver = true;
                        }
                    } else {
                        zRegisterNaviObserver = Stub.getDefaultImpl().registerNaviObserver(iEASNaviObserver);
                    }
                    return zRegisterNaviObserver;
                } finally {
                    // Both parcels come from the shared pool and are returned here on every path,
                    // including thrown exceptions. Neither may be used after this point.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean unregisterNaviObserver(IEASNaviObserver iEASNaviObserver) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zUnregisterNaviObserver = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    parcelObtain.writeStrongBinder(iEASNaviObserver != null ? iEASNaviObserver.asBinder() : null);
                    if (this.remote.transact(Stub.TRANSACTION_unregisterNaviObserver, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zUnregisterNaviObserver = true;
                        }
                    } else {
                        zUnregisterNaviObserver = Stub.getDefaultImpl().unregisterNaviObserver(iEASNaviObserver);
                    }
                    return zUnregisterNaviObserver;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean muteNaviAudio() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zMuteNaviAudio = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_muteNaviAudio, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zMuteNaviAudio = true;
                        }
                    } else {
                        zMuteNaviAudio = Stub.getDefaultImpl().muteNaviAudio();
                    }
                    return zMuteNaviAudio;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean unmuteNaviAudio() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zUnmuteNaviAudio = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_unmuteNaviAudio, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zUnmuteNaviAudio = true;
                        }
                    } else {
                        zUnmuteNaviAudio = Stub.getDefaultImpl().unmuteNaviAudio();
                    }
                    return zUnmuteNaviAudio;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean goHome() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zGoHome = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_goHome, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zGoHome = true;
                        }
                    } else {
                        zGoHome = Stub.getDefaultImpl().goHome();
                    }
                    return zGoHome;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean goCompany() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zGoCompany = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_goCompany, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zGoCompany = true;
                        }
                    } else {
                        zGoCompany = Stub.getDefaultImpl().goCompany();
                    }
                    return zGoCompany;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean searchNearby(String str, double d, double d2) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zSearchNearby = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    parcelObtain.writeString(str);
                    parcelObtain.writeDouble(d);
                    parcelObtain.writeDouble(d2);
                    if (this.remote.transact(Stub.TRANSACTION_searchNearby, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zSearchNearby = true;
                        }
                    } else {
                        zSearchNearby = Stub.getDefaultImpl().searchNearby(str, d, d2);
                    }
                    return zSearchNearby;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean stopNavi() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zStopNavi = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_stopNavi, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zStopNavi = true;
                        }
                    } else {
                        zStopNavi = Stub.getDefaultImpl().stopNavi();
                    }
                    return zStopNavi;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean naviTo(String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zNaviTo = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    parcelObtain.writeString(str);
                    if (this.remote.transact(Stub.TRANSACTION_naviTo, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zNaviTo = true;
                        }
                    } else {
                        zNaviTo = Stub.getDefaultImpl().naviTo(str);
                    }
                    return zNaviTo;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final boolean naviToByNaviInfo(INaviInfo iNaviInfo) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean zNaviToByNaviInfo = false;
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    parcelObtain.writeStrongBinder(iNaviInfo != null ? iNaviInfo.asBinder() : null);
                    if (this.remote.transact(Stub.TRANSACTION_naviToByNaviInfo, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        if (parcelObtain2.readInt() != 0) {
                            zNaviToByNaviInfo = true;
                        }
                    } else {
                        zNaviToByNaviInfo = Stub.getDefaultImpl().naviToByNaviInfo(iNaviInfo);
                    }
                    return zNaviToByNaviInfo;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final String getLocationRoadInfo() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_getLocationRoadInfo, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        // A null string written by the server is read back as null.
                        return parcelObtain2.readString();
                    }
                    return Stub.getDefaultImpl().getLocationRoadInfo();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final RemoteInterface getLocationService() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (this.remote.transact(Stub.TRANSACTION_getLocationService, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        IBinder iBinder = parcelObtain2.readStrongBinder();
                        // reading the field initializes the location service stub class
                        int initToken = RemoteInterface.Stub.NO_OP;
                        // A null binder in the reply means the server returned no location
                        // service.
                        if (iBinder == null) {
                            return null;
                        }
                        // This descriptor must equal the one the location service attaches. If it
                        // differs, an in-process service is not found and is wrapped in a proxy
                        // instead, so its calls go through parcels.
                        IInterface iInterface = iBinder.queryLocalInterface("jallatec.locationservice.ILocationService");
                        if (iInterface != null && (iInterface instanceof RemoteInterface)) {
                            return (RemoteInterface) iInterface;
                        }
                        return new RemoteInterface.Stub.Proxy(iBinder);
                    }
                    return Stub.getDefaultImpl().getLocationService();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final EASTransferModel invokeNaviAPI(EASTransferModel eASTransferModel) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (eASTransferModel != null) {
                        parcelObtain.writeInt(1);
                        // Flag 0 writes the model as a call argument. The marker int written
                        // before it lets the server tell a null argument apart.
                        eASTransferModel.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // This follows the same fallback rule as the other methods, written as the
                    // inverse test. The default implementation is used only when transact returned
                    // false and one is installed.
                    if (!this.remote.transact(Stub.TRANSACTION_invokeNaviAPI, parcelObtain, parcelObtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().invokeNaviAPI(eASTransferModel);
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readInt() != 0 ? EASTransferModel.CREATOR.createFromParcel(parcelObtain2) : null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final int invokeNaviAPIAsync(EASTransferModel eASTransferModel) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (eASTransferModel != null) {
                        parcelObtain.writeInt(1);
                        eASTransferModel.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_invokeNaviAPIAsync, parcelObtain, parcelObtain2, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                        return parcelObtain2.readInt();
                    }
                    return Stub.getDefaultImpl().invokeNaviAPIAsync(eASTransferModel);
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // jallatec.naviservice.IEASNaviServer
            public final void invokeNaviAPIAsyncOneway(EASTransferModel eASTransferModel) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("jallatec.naviservice.IEASNaviServer");
                    if (eASTransferModel != null) {
                        parcelObtain.writeInt(1);
                        eASTransferModel.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // Flag 1 makes the call one-way: transact returns without waiting and no reply
                    // parcel is passed. Because the server writes nothing back, no remote
                    // exception can reach the caller.
                    if (this.remote.transact(Stub.TRANSACTION_invokeNaviAPIAsyncOneway, parcelObtain, null, IBinder.FLAG_ONEWAY) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().invokeNaviAPIAsyncOneway(eASTransferModel);
                } finally {
                    parcelObtain.recycle();
                }
            }
        }

        /**
         * Installs the fallback used when the remote side does not handle a transaction. Only the
         * first non-null implementation is kept; later calls and a null argument return false and
         * change nothing.
         */
        public static boolean setDefaultImpl(IEASNaviServer iEASNaviServer) {
            if (Proxy.defaultImpl != null || iEASNaviServer == null) {
                return false;
            }
            Proxy.defaultImpl = iEASNaviServer;
            return true;
        }

        public static IEASNaviServer getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
