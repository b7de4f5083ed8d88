/*
 * Binder interface for callbacks from a media center service. ExCallbackStub accepts two
 * transactions and passes them to a ServiceCallback taken from the listeners map of the
 * CallbackRegistry it casts itself to. FIRST_CALL_TRANSACTION carries a registration of an int,
 * two strings and a binder, and its reply is no exception plus a null string.
 * FIRST_CALL_TRANSACTION + 1 carries an unregistration with an optional parcelable, and its reply
 * is no exception plus 0. The proxy only holds the remote binder and adds no calls.
 */
package app.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.xsf.mediacenter.IExContent;

import java.util.Map;

import app.media.info.CallbackRegistry;

public interface ExCallback extends IInterface {

    /**
     * Binder stub that forwards incoming calls to the callbacks registered in {@link CallbackRegistry}.
     */
    abstract class ExCallbackStub extends Binder implements ExCallback {
        public static final int defaultCode = 0;

        public ExCallbackStub() {
            // Attaching the descriptor lets same-process lookups resolve to this object and
            // supplies the INTERFACE_TRANSACTION answer.
            this.attachInterface(this, "com.jallatec.eas.xsf.mediacenter.IExCallback");
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.jallatec.eas.xsf.mediacenter.IExCallback");
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    // The read order is int, string, string, presence flag, optional content, then
                    // binder, and it must match the order the sender wrote.
                    data.enforceInterface("com.jallatec.eas.xsf.mediacenter.IExCallback");
                    int mediachange = data.readInt();
                    String name = data.readString();
                    String pkgname = data.readString();
                    // A nonzero flag means a parcelable follows, and it has to be consumed so the
                    // binder read that comes next starts at the right position.
                    if (data.readInt() != 0) {
                        // the content is read from the parcel but not passed on
                        IExContent.CREATOR.createFromParcel(data);
                    }
                    IBinder client = data.readStrongBinder();
                    // only the first registered callback is notified
                    for (Object entry : ((CallbackRegistry) this).listeners.entrySet()) {
                        CallbackRegistry.ServiceCallback callback = (CallbackRegistry.ServiceCallback) ((Map.Entry) entry).getValue();
                        callback.onUnregistered(mediachange, name, pkgname, client);
                        break;
                    }
                    // The exception header is written before the result because the caller reads
                    // them in that order.
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case FIRST_CALL_TRANSACTION:
                    data.enforceInterface("com.jallatec.eas.xsf.mediacenter.IExCallback");
                    int mediamanage = data.readInt();
                    String packagename = data.readString();
                    String SName = data.readString();
                    IBinder BPmClient = data.readStrongBinder();
                    // only the first registered callback is notified
                    for (Object entry : ((CallbackRegistry) this).listeners.entrySet()) {
                        CallbackRegistry.ServiceCallback callback = (CallbackRegistry.ServiceCallback) ((Map.Entry) entry).getValue();
                        callback.onRegistered(mediamanage, packagename, SName, BPmClient);
                        break;
                    }
                    reply.writeNoException();
                    // The registration reply carries a null string after the no-exception header.
                    reply.writeString(null);
                    return true;
                default:
                    break;
            }
            // Other codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        public static final class ExCallbackProxy implements ExCallback {

            public IBinder remote;

            public ExCallbackProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
