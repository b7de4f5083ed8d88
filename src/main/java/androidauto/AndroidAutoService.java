/*
 * Carries a service's control surface over Binder. Callers connect, disconnect or delete a
 * LinkDevice, read the connection status and whether the service is in the foreground, request a
 * UI by number, set a native VR status, and register or unregister three listener types. Stub is
 * the receiving side: onTransact checks the interface token, reads arguments in the order the
 * caller wrote them, calls the abstract method that a concrete subclass provides, and writes a
 * no-exception header plus any result. asInterface hands callers either the in-process Stub itself
 * or a Proxy that holds a remote binder. Listener arguments travel as binders and are turned back
 * into listener objects by the same local-or-proxy lookup.
 */
package androidauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.android.auto.common.bean.LinkDevice;

/**
 * Each method here matches one TRANSACTION_ code in Stub. Unlike the listener interfaces, none of
 * these methods declares RemoteException, so implementations cannot throw it as a checked
 * exception.
 */
public interface AndroidAutoService extends IInterface {
    void connectAndroidAuto(LinkDevice linkDevice);

    void deleteDevice(LinkDevice linkDevice);

    void disconnectAndroidAuto(LinkDevice linkDevice);

    int getConnectStatus();

    void getSupportedAndroidAutoDevices();

    boolean isForeground();

    void registerConnectStateListener(ConnectStateListener connectStateListener);

    void registerDeviceStateListener(DeviceStateListener deviceStateListener);

    void registerVrStateListener(VrStateListener vrStateListener);

    void requestUI(int uiType);

    /**
     * On the wire this flag is an int, and Stub treats any nonzero value as true.
     */
    void setNativeVrStatus(boolean isOn);

    void unregisterConnectStateListener(ConnectStateListener connectStateListener);

    void unregisterDeviceStateListener(DeviceStateListener deviceStateListener);

    void unregisterVrStateListener(VrStateListener vrStateListener);

    /**
     * Subclasses implement the fourteen interface methods, and Stub supplies the wire format
     * around them.
     */
    public static abstract class Stub extends Binder implements AndroidAutoService {
        /**
         * Codes 1 to 14 are used, one per method, with the listener register/unregister pairs on 1
         * to 6. Callers pass these numbers to transact, so renumbering any of them breaks every
         * peer built against the old numbers.
         */
        public static final int TRANSACTION_connectAndroidAuto = 10;
        public static final int TRANSACTION_deleteDevice = 13;
        public static final int TRANSACTION_disconnectAndroidAuto = 11;
        public static final int TRANSACTION_getConnectStatus = 8;
        public static final int TRANSACTION_getSupportedAndroidAutoDevices = 7;
        public static final int TRANSACTION_isForeground = 14;
        public static final int TRANSACTION_registerConnectStateListener = 1;
        public static final int TRANSACTION_registerDeviceStateListener = 3;
        public static final int TRANSACTION_registerVrStateListener = 5;
        public static final int TRANSACTION_requestUI = 9;
        public static final int TRANSACTION_setNativeVrStatus = 12;
        public static final int TRANSACTION_unregisterConnectStateListener = 2;
        public static final int TRANSACTION_unregisterDeviceStateListener = 4;
        public static final int TRANSACTION_unregisterVrStateListener = 6;
        /**
         * This token is written in reply to INTERFACE_TRANSACTION and checked by enforceInterface
         * on every call. It is also the key for queryLocalInterface, so a peer using a different
         * token is rejected.
         */
        private static final String DESCRIPTOR = "com.jallatec.android.auto.common.IAndroidAutoService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this
            // rather than null; asInterface depends on that to skip the Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder is a local Stub, and
         * otherwise a new Proxy around the binder. For example, a Stub created in this process
         * comes back unchanged and its methods run as plain calls with no Parcel involved, while a
         * binder received from another process is wrapped.
         */
        public static AndroidAutoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test stops an object attached under the same descriptor, but of an
            // unrelated type, from being cast; such a binder is wrapped instead.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof AndroidAutoService)) {
                return new Proxy(iBinder);
            }
            return (AndroidAutoService) queryLocalInterface;
        }

        /**
         * Returns whatever setDefaultImpl stored, or null before any value has been set.
         */
        public static AndroidAutoService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * One-shot setter for the process-wide Proxy.defaultImpl. Once a non-null value is stored,
         * any later call throws IllegalStateException, even when passed null. A null argument
         * while nothing is stored returns false and leaves the field unset, so a later call can
         * still succeed.
         */
        public static boolean setDefaultImpl(AndroidAutoService androidAutoService) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (androidAutoService != null) {
                Proxy.defaultImpl = androidAutoService;
                return true;
            }
            return false;
        }

        /**
         * Stub is itself the Binder, so it returns this.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true when the code is one of this interface's fourteen or the descriptor query;
         * every other code goes to Binder.onTransact. Each case reads its arguments in exactly the
         * order and width the caller wrote them, because a Parcel has no field names to
         * resynchronise on.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ConnectStateListener connectStateListener;
            VrStateListener vrStateListener;
            DeviceStateListener deviceStateListener;
            // The framework's descriptor query is answered before any enforceInterface call,
            // because the caller is asking which token to use.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Defaults for the argument slots. Each case overwrites only its own slot, so an
            // absent object marker or a null binder reaches the implementation as null, and an
            // absent flag reaches it as false.
            boolean nativeVrOn = false;
            LinkDevice linkDevice = null;
            LinkDevice linkDevice2 = null;
            ConnectStateListener connectStateListener2 = null;
            VrStateListener vrStateListener2 = null;
            DeviceStateListener deviceStateListener2 = null;
            LinkDevice linkDevice3 = null;
            switch (code) {
                case TRANSACTION_registerConnectStateListener:
                    // The token comes first in the data, so this check must come before any
                    // argument read. A mismatched token throws instead of dispatching.
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder from the caller becomes a null listener, which is passed on to
                    // registerConnectStateListener as null.
                    IBinder readStrongBinder = data.readStrongBinder();
                    if (readStrongBinder == null) {
                        connectStateListener = null;
                    } else {
                        // A same-process listener attached under this descriptor is used directly.
                        // Any other listener is wrapped in ConnectStateListener.Stub.Proxy, whose
                        // calls transact back into the registering process.
                        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.jallatec.android.auto.common.IConnectStateListener");
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof ConnectStateListener)) {
                            connectStateListener = new ConnectStateListener.Stub.Proxy(readStrongBinder);
                        } else {
                            connectStateListener = (ConnectStateListener) queryLocalInterface;
                        }
                    }
                    registerConnectStateListener(connectStateListener);
                    // Writes the header that the caller's readException consumes. For calls that
                    // return a value, the header must precede the value, as in the
                    // getConnectStatus case.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterConnectStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder readStrongBinder2 = data.readStrongBinder();
                    if (readStrongBinder2 == null) {
                        connectStateListener2 = null;
                    } else {
                        IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.jallatec.android.auto.common.IConnectStateListener");
                        if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof ConnectStateListener)) {
                            connectStateListener2 = new ConnectStateListener.Stub.Proxy(readStrongBinder2);
                        } else {
                            connectStateListener2 = (ConnectStateListener) queryLocalInterface2;
                        }
                    }
                    // For a remote listener this Proxy is newly created, so it is a different
                    // object from the one passed at registration; only their asBinder() results
                    // identify the same listener.
                    unregisterConnectStateListener(connectStateListener2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerDeviceStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder readStrongBinder3 = data.readStrongBinder();
                    if (readStrongBinder3 == null) {
                        deviceStateListener = null;
                    } else {
                        IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface("com.jallatec.android.auto.common.IDeviceStateListener");
                        if (queryLocalInterface3 == null || !(queryLocalInterface3 instanceof DeviceStateListener)) {
                            deviceStateListener = new DeviceStateListener.Stub.Proxy(readStrongBinder3);
                        } else {
                            deviceStateListener = (DeviceStateListener) queryLocalInterface3;
                        }
                    }
                    registerDeviceStateListener(deviceStateListener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterDeviceStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder readStrongBinder4 = data.readStrongBinder();
                    // A null binder leaves deviceStateListener2 at its null default, so the
                    // unregister call below receives null.
                    if (readStrongBinder4 != null) {
                        IInterface queryLocalInterface4 = readStrongBinder4.queryLocalInterface("com.jallatec.android.auto.common.IDeviceStateListener");
                        if (queryLocalInterface4 == null || !(queryLocalInterface4 instanceof DeviceStateListener)) {
                            deviceStateListener2 = new DeviceStateListener.Stub.Proxy(readStrongBinder4);
                        } else {
                            deviceStateListener2 = (DeviceStateListener) queryLocalInterface4;
                        }
                    }
                    unregisterDeviceStateListener(deviceStateListener2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerVrStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder readStrongBinder5 = data.readStrongBinder();
                    if (readStrongBinder5 == null) {
                        vrStateListener = null;
                    } else {
                        IInterface queryLocalInterface5 = readStrongBinder5.queryLocalInterface("com.jallatec.android.auto.common.IVrStateListener");
                        if (queryLocalInterface5 == null || !(queryLocalInterface5 instanceof VrStateListener)) {
                            vrStateListener = new VrStateListener.Stub.Proxy(readStrongBinder5);
                        } else {
                            vrStateListener = (VrStateListener) queryLocalInterface5;
                        }
                    }
                    registerVrStateListener(vrStateListener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterVrStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder readStrongBinder6 = data.readStrongBinder();
                    if (readStrongBinder6 == null) {
                        vrStateListener2 = null;
                    } else {
                        IInterface queryLocalInterface6 = readStrongBinder6.queryLocalInterface("com.jallatec.android.auto.common.IVrStateListener");
                        if (queryLocalInterface6 == null || !(queryLocalInterface6 instanceof VrStateListener)) {
                            vrStateListener2 = new VrStateListener.Stub.Proxy(readStrongBinder6);
                        } else {
                            vrStateListener2 = (VrStateListener) queryLocalInterface6;
                        }
                    }
                    unregisterVrStateListener(vrStateListener2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getSupportedAndroidAutoDevices:
                    data.enforceInterface(DESCRIPTOR);
                    // Only the header goes back. The method returns void, so no device list
                    // travels in this reply.
                    getSupportedAndroidAutoDevices();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getConnectStatus:
                    data.enforceInterface(DESCRIPTOR);
                    int connectStatus = getConnectStatus();
                    reply.writeNoException();
                    // The status goes after the header, so the caller must read the header first
                    // and then this int.
                    reply.writeInt(connectStatus);
                    return true;
                case TRANSACTION_requestUI:
                    data.enforceInterface(DESCRIPTOR);
                    // The UI type arrives as a raw int and is passed on without any check.
                    requestUI(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_connectAndroidAuto:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence. A value of 0 means the caller sent null and
                    // nothing else follows; any other value means LinkDevice's parcel fields
                    // follow. For example, a caller with a null device writes only 0, and
                    // connectAndroidAuto receives null.
                    if (data.readInt() != 0) {
                        linkDevice3 = LinkDevice.CREATOR.createFromParcel(data);
                    }
                    connectAndroidAuto(linkDevice3);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disconnectAndroidAuto:
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same presence marker as connectAndroidAuto. LinkDevice.CREATOR must
                    // consume exactly the fields that writeToParcel produced, or every later read
                    // shifts.
                    if (data.readInt() != 0) {
                        linkDevice2 = LinkDevice.CREATOR.createFromParcel(data);
                    }
                    disconnectAndroidAuto(linkDevice2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setNativeVrStatus:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as true: 1 or -1 give true, and 0 gives false.
                    if (data.readInt() != 0) {
                        nativeVrOn = true;
                    }
                    setNativeVrStatus(nativeVrOn);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_deleteDevice:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        linkDevice = LinkDevice.CREATOR.createFromParcel(data);
                    }
                    deleteDevice(linkDevice);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isForeground:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isForeground = isForeground();
                    reply.writeNoException();
                    // Encoded after the header as 1 for true and 0 for false.
                    reply.writeInt(isForeground ? 1 : 0);
                    return true;
                default:
                    // Any other code, including system codes other than the descriptor query, is
                    // left to Binder, which returns false for codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side wrapper that asInterface hands out for binders that do not live in this
         * process. It holds the binder and reports it through asBinder.
         */
        public static final class Proxy implements AndroidAutoService {
            /**
             * Shared across the whole process rather than held per proxy, and written through
             * Stub.setDefaultImpl.
             */
            public static AndroidAutoService defaultImpl;
            /**
             * The binder passed to asInterface. asBinder returns it, so two proxies over one
             * binder compare equal by asBinder().
             */
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return remote;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            // The proxy carries no remote calls; invoking one fails like a missing implementation.
            @Override // androidauto.AndroidAutoService
            public void connectAndroidAuto(LinkDevice linkDevice) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void deleteDevice(LinkDevice linkDevice) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void disconnectAndroidAuto(LinkDevice linkDevice) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public int getConnectStatus() {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void getSupportedAndroidAutoDevices() {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public boolean isForeground() {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void registerConnectStateListener(ConnectStateListener connectStateListener) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void registerDeviceStateListener(DeviceStateListener deviceStateListener) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void registerVrStateListener(VrStateListener vrStateListener) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void requestUI(int uiType) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void setNativeVrStatus(boolean isOn) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void unregisterConnectStateListener(ConnectStateListener connectStateListener) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void unregisterDeviceStateListener(DeviceStateListener deviceStateListener) {
                throw new AbstractMethodError();
            }

            @Override // androidauto.AndroidAutoService
            public void unregisterVrStateListener(VrStateListener vrStateListener) {
                throw new AbstractMethodError();
            }
        }
    }
}
