/*
 * Binder IPC contract that lets one process read a Surface, four integer sizes, an action code and
 * two double offsets from another. Stub is the receiving side: onTransact checks the interface
 * token, calls the subclass's getter and writes a no-exception header and then the value into the
 * reply. Proxy is the calling side: each getter writes the token, sends one transaction code, then
 * reads the exception header and the value in that same order. asInterface decides between the
 * local object and a new Proxy. A static default implementation, shared by all proxies, answers a
 * call whenever transact returns false and one has been set.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * None of the eight getters takes an argument, and each one maps to exactly one transaction code
 * in Stub.
 */
public interface IWidgetSurfaceInfo extends IInterface {
    Surface getWidgetSurface() throws RemoteException;

    int getAction() throws RemoteException;

    int getHeight() throws RemoteException;

    int getWidth() throws RemoteException;

    int getRoadHeight() throws RemoteException;

    int getRoadWidth() throws RemoteException;

    double getOffsetX() throws RemoteException;

    double getOffsetY() throws RemoteException;

    /**
     * Concrete subclasses supply the getters. Binder hands incoming calls to onTransact, which
     * runs them on this object.
     */
    abstract class Stub extends Binder implements IWidgetSurfaceInfo {

        /**
         * Proxy writes this token first in every request, and onTransact checks it with
         * enforceInterface. It is also the key used by attachInterface and queryLocalInterface, so
         * both processes must agree on the exact string.
         */
        private static final String DESCRIPTOR = "jallatec.naviservice.IWidgetSurfaceInfo";

        /**
         * Proxy sends these codes and onTransact switches on them, so both ends must share the
         * same numbering. Renumbering any of them makes calls land on the wrong getter in a peer
         * built with the old values.
         */
        public static final int TRANSACTION_getWidgetSurface = 1;
        public static final int TRANSACTION_getAction = 2;
        public static final int TRANSACTION_getHeight = 3;
        public static final int TRANSACTION_getWidth = 4;
        public static final int TRANSACTION_getRoadHeight = 5;
        public static final int TRANSACTION_getRoadWidth = 6;
        public static final int TRANSACTION_getOffsetX = 7;
        public static final int TRANSACTION_getOffsetY = 8;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object, so local callers skip parceling altogether.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that is local and of this type is returned as is, so
         * calls become plain Java calls. Any other binder is wrapped in a new Proxy on every call,
         * so two calls never return the same Proxy instance.
         */
        public static IWidgetSurfaceInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof check stops an unrelated local interface registered under the
                // same descriptor from being cast to this type.
                return iin != null && iin instanceof IWidgetSurfaceInfo ? (IWidgetSurfaceInfo)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy implements IWidgetSurfaceInfo
        {
            /**
             * Static and therefore shared by every Proxy in the process. It is written only
             * through setDefaultImpl.
             */
            public static IWidgetSurfaceInfo sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                Stub.Proxy.this.mRemote = iBinder;
            }
            public final IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Both Parcels come from the platform pool and are recycled in the finally block, on
             * the normal path, on the early fallback return and when an exception is thrown.
             */
            public final Surface getWidgetSurface() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Surface _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getWidgetSurface, _data, _reply, 0);
                    // The fallback applies only when transact returns false and a default is
                    // registered. With no default set, the code goes on to read the reply as
                    // usual.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWidgetSurface();
                    }

                    // The reply starts with the header written by writeNoException on the far
                    // side. readException consumes it, or rethrows an exception recorded there, so
                    // it must run before the value is read.
                    _reply.readException();
                    // A leading int marks presence. 0 means null and 1 means a Surface follows,
                    // matching what onTransact writes.
                    if (_reply.readInt() != 0) {
                        _result = (Surface)Surface.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same request pattern as getWidgetSurface. The reply holds the header and then a
             * single int.
             */
            public final int getAction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAction, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAction();
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Reads one int after the header; the same applies to getWidth, getRoadHeight and
             * getRoadWidth.
             */
            public final int getHeight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getHeight, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getHeight();
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;            }

            public final int getWidth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getWidth, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWidth();
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public final int getRoadHeight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getRoadHeight, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRoadHeight();
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public final int getRoadWidth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getRoadWidth, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRoadWidth();
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The result is read as a double, matching writeDouble in onTransact. Reading it as an
             * int would misread the reply.
             */
            public final double getOffsetX() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                double _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getOffsetX, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOffsetX();
                    }

                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public final double getOffsetY() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                double _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getOffsetY, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOffsetY();
                    }

                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }

        /**
         * Returns the process-wide fallback, or null if none has been set.
         */
        public static IWidgetSurfaceInfo getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
        /**
         * Only the first non-null implementation is stored. Example: setDefaultImpl(a) returns
         * true; a later setDefaultImpl(b) returns false and a stays in place. A null argument
         * always returns false.
         */
        public static boolean setDefaultImpl(IWidgetSurfaceInfo impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns true for every handled code. Each branch writes the no-exception header before
         * the value, which is the order Proxy reads them in.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_getWidgetSurface:
                    data.enforceInterface(DESCRIPTOR);
                    Surface _result = this.getWidgetSurface();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE and tells the Surface
                        // it is being written as a call's return value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case TRANSACTION_getAction:
                    data.enforceInterface(DESCRIPTOR);
                    int _result6 = this.getAction();
                    reply.writeNoException();
                    reply.writeInt(_result6);
                    return true;
                case TRANSACTION_getHeight:
                    data.enforceInterface(DESCRIPTOR);
                    int _result1 = this.getHeight();
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case TRANSACTION_getWidth:
                    data.enforceInterface(DESCRIPTOR);
                    int _result2 = this.getWidth();
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_getRoadHeight:
                    data.enforceInterface(DESCRIPTOR);
                    int _result3 = this.getRoadHeight();
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_getRoadWidth:
                    data.enforceInterface(DESCRIPTOR);
                    int _result4 = this.getRoadWidth();
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    return true;
                case TRANSACTION_getOffsetX:
                    data.enforceInterface(DESCRIPTOR);
                    double _result5 = this.getOffsetX();
                    reply.writeNoException();
                    reply.writeDouble(_result5);
                    return true;
                case TRANSACTION_getOffsetY:
                    data.enforceInterface(DESCRIPTOR);
                    double _result7 = this.getOffsetY();
                    reply.writeNoException();
                    reply.writeDouble(_result7);
                    return true;
                // Binder's built-in descriptor query. It is answered with the descriptor string
                // and, unlike the other branches, needs no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

}
