/*
 * Binder contract between the navi SDK client and the framework service, with a Stub that decodes
 * calls on the service side and a Proxy that encodes them on the client side. Each call has one
 * transaction code. The Proxy writes the interface token and then the arguments in a fixed order,
 * and onTransact reads them back in that same order before dispatching to the implementation.
 * Replies begin with the exception header and then the result: a typed object, a strong binder, a
 * class-tagged NaviBaseModel parcel or an int. The Proxy's obtain, call and readModel helpers
 * share the parcel setup and recycling.
 */
package framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.common.internal.safeparcel.ServiceVersionInfo;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;

/**
 * Binder interface of the head-unit framework service: version info per service, service binders,
 * calls that hand over a client binder (module/method addressed), and the navi API calls.
 */
public interface EASFrameworkService extends IInterface {
    /**
     * Written as the interface token at the start of each Proxy request and checked by
     * enforceInterface in onTransact, so both sides must use the same string.
     */
    String DESCRIPTOR = "framework.service.EASFrameworkService";
    String TAG = "EASFramework";
    /**
     * Codes run consecutively from FIRST_CALL_TRANSACTION. onTransact checks them as one
     * contiguous range ending at TRANSACTION_sendMessage, so a code added past that bound falls
     * outside the check.
     */
    int TRANSACTION_getServiceVersionInfo = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_getBinder = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_registerClient = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_sendBinder = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_invokeAsync = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_invokeSync = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 6;

    ServiceVersionInfo getServiceVersionInfo(String serviceName) throws RemoteException;

    IBinder getBinder(int pid, int uid, String packageName, String serviceKey) throws RemoteException;

    /**
     * Hands a client binder to module/method with a request model ("mapapi"/"registerMapClient",
     * "master"/"registerDisplayClient", ...); returns the answer model.
     */
    NaviBaseModel registerClient(String module, String method, EASTransferModel model, IBinder client) throws RemoteException;

    /**
     * Hands a binder to module/method for the named client ("master"/"registerNaviObserver",
     * "mapapi"/"unregisterMapClient"). A failed call is logged, not thrown.
     */
    void sendBinder(String module, String method, IBinder binder, String clientName);

    /**
     * Navi API call answered later through the client's navi observer; returns the request state.
     */
    int invokeAsync(EASTransferModel model) throws RemoteException;

    NaviBaseModel invokeSync(EASTransferModel model) throws RemoteException;

    /**
     * Sends a message with a binder; false when the call failed.
     */
    boolean sendMessage(EASFrameworkMessage message, IBinder binder);

    abstract class Stub extends Binder implements EASFrameworkService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local implementation directly when the binder lives in this process, so
         * calls skip parceling; otherwise it wraps the binder in a Proxy. A null binder gives
         * null.
         */
        public static EASFrameworkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof EASFrameworkService ? (EASFrameworkService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the declared range, including Binder's own system codes, go to
            // Binder's default handling before any interface token is checked.
            if (code < TRANSACTION_getServiceVersionInfo || code > TRANSACTION_sendMessage) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException unless the parcel starts with DESCRIPTOR, which the Proxy's
            // obtain writes first.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getServiceVersionInfo: {
                    ServiceVersionInfo info = getServiceVersionInfo(data.readString());
                    reply.writeNoException();
                    // writeTypedObject puts a presence marker before the object, matching the
                    // Proxy's readTypedObject, which yields null when the implementation returned
                    // null.
                    reply.writeTypedObject(info, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getBinder: {
                    // Java evaluates arguments left to right, so these reads follow the Proxy's
                    // write order: pid, uid, package name, service key.
                    IBinder binder = getBinder(data.readInt(), data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    break;
                }
                case TRANSACTION_registerClient: {
                    String module = data.readString();
                    String method = data.readString();
                    EASTransferModel model = data.readTypedObject(EASTransferModel.CREATOR);
                    // The client binder is read after the model because the Proxy writes it last.
                    NaviBaseModel result = registerClient(module, method, model, data.readStrongBinder());
                    reply.writeNoException();
                    // writeParcelable records the concrete class name, so the client can rebuild a
                    // subclass such as RspGuideInfo rather than a plain NaviBaseModel.
                    reply.writeParcelable(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_sendBinder:
                    // Read in the same left-to-right order: module, method, binder, client name.
                    // The reply carries only the exception header.
                    sendBinder(data.readString(), data.readString(), data.readStrongBinder(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_invokeAsync: {
                    int state = invokeAsync(data.readTypedObject(EASTransferModel.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(state);
                    break;
                }
                case TRANSACTION_invokeSync: {
                    NaviBaseModel result = invokeSync(data.readTypedObject(EASTransferModel.CREATOR));
                    reply.writeNoException();
                    reply.writeParcelable(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                // Only TRANSACTION_sendMessage reaches here: the range check admits exactly the
                // seven declared codes, and the other six have their own cases.
                default: {
                    EASFrameworkMessage message = data.readTypedObject(EASFrameworkMessage.CREATOR);
                    boolean sent = sendMessage(message, data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(sent ? 1 : 0);
                    break;
                }
            }
            // Returning true tells Binder the code was handled.
            return true;
        }

        /**
         * Client-side implementation: each method builds a request parcel, transacts synchronously
         * on remote and decodes the reply.
         */
        public static final class Proxy implements EASFrameworkService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public ServiceVersionInfo getServiceVersionInfo(String serviceName) throws RemoteException {
                Parcel data = obtain();
                data.writeString(serviceName);
                Parcel reply = call(TRANSACTION_getServiceVersionInfo, data);
                try {
                    // Null when the service wrote a null version info.
                    return reply.readTypedObject(ServiceVersionInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public IBinder getBinder(int pid, int uid, String packageName, String serviceKey) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(pid);
                data.writeInt(uid);
                data.writeString(packageName);
                data.writeString(serviceKey);
                Parcel reply = call(TRANSACTION_getBinder, data);
                try {
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public NaviBaseModel registerClient(String module, String method, EASTransferModel model, IBinder client) throws RemoteException {
                Parcel data = obtain();
                data.writeString(module);
                data.writeString(method);
                data.writeTypedObject(model, 0);
                data.writeStrongBinder(client);
                // readModel decodes the class-tagged model and recycles the reply.
                return readModel(call(TRANSACTION_registerClient, data));
            }

            @Override
            public void sendBinder(String module, String method, IBinder binder, String clientName) {
                Parcel data = obtain();
                data.writeString(module);
                data.writeString(method);
                data.writeStrongBinder(binder);
                data.writeString(clientName);
                // The reply holds nothing beyond the exception header, so it is recycled at once.
                // A RemoteException, such as one from a dead remote, is logged and not thrown,
                // while runtime exceptions read from the reply still propagate.
                try {
                    call(TRANSACTION_sendBinder, data).recycle();
                } catch (RemoteException e) {
                    Log.w(TAG, "sendBinder " + module + "/" + method + " failed", e);
                }
            }

            @Override
            public int invokeAsync(EASTransferModel model) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedObject(model, 0);
                Parcel reply = call(TRANSACTION_invokeAsync, data);
                try {
                    // This is the int the service's invokeAsync returned.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public NaviBaseModel invokeSync(EASTransferModel model) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedObject(model, 0);
                return readModel(call(TRANSACTION_invokeSync, data));
            }

            @Override
            public boolean sendMessage(EASFrameworkMessage message, IBinder binder) {
                Parcel data = obtain();
                data.writeTypedObject(message, 0);
                data.writeStrongBinder(binder);
                try {
                    Parcel reply = call(TRANSACTION_sendMessage, data);
                    // Any nonzero int decodes as true, matching the 1 or 0 that onTransact writes.
                    boolean sent = reply.readInt() != 0;
                    reply.recycle();
                    return sent;
                } catch (RemoteException e) {
                    Log.w(TAG, "sendMessage " + message.method + " failed", e);
                    return false;
                }
            }

            /**
             * Each request parcel starts with the interface token that onTransact enforces.
             */
            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends the call and returns the reply, positioned after the exception header.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // On success the caller owns the reply and must recycle it; on failure it is
                // recycled here before rethrowing. The request parcel is recycled in every case,
                // so callers must not touch data after this call.
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes the call synchronous: transact blocks until the service has
                    // filled the reply.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, so service-side
                    // errors surface in the caller.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static NaviBaseModel readModel(Parcel reply) {
                try {
                    // Uses NaviBaseModel's class loader to resolve the class name written by
                    // writeParcelable. It returns null when the service returned null.
                    return reply.readParcelable(NaviBaseModel.class.getClassLoader());
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
