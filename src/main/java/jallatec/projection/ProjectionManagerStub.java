/*
 * Server-side binder for the manager interface. Code 1 connects a client package and code 2
 * disconnects a client callback; both reach the service through ServiceBinder's mService weak
 * reference. Their work is posted to service.mHandler, so it runs on that handler's thread rather
 * than on the binder thread. When the weak reference has been cleared, both calls still reply
 * normally but do nothing.
 */
package jallatec.projection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public abstract class ProjectionManagerStub extends Binder implements IInterface {
    /**
     * Attaches this object as the local implementation for the manager descriptor.
     */
    public ProjectionManagerStub() {
        attachInterface(this, "jallatec.projection.IProjectionManager");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
            int flags) throws RemoteException {
        String _arg0;
        ProjectionManagerCallback _arg1;
        
        // Only call-range codes carry the interface token; a mismatch throws SecurityException.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("jallatec.projection.IProjectionManager");
        }
        switch (code) {
            case INTERFACE_TRANSACTION /* 1598968902 */:
                reply.writeString("jallatec.projection.IProjectionManager");
                return true;
            case 1: {
                // Connect reads the package name first and the callback binder second, in the
                // caller's write order.
                _arg0 = data.readString();
                IBinder _aidl_binder = data.readStrongBinder();
                if (_aidl_binder == null) {
                    _arg1 = null;
                } else {
                    IInterface _aidl_iin = _aidl_binder.queryLocalInterface("jallatec.projection.IProjectionManagerCallback");
                    _arg1 = (_aidl_iin == null || !(_aidl_iin instanceof ProjectionManagerCallback)) ? new ProjectionManagerCallbackProxy(_aidl_binder) : (ProjectionManagerCallback) _aidl_iin;
                }

                ProjectionControllerService.ServiceBinder _this = (ProjectionControllerService.ServiceBinder) this;
                ProjectionControllerService service = _this.mService.get();
                if (ProjectionControllerService.DEBUG) {
                    Log.d("Jallatec.Controller", "connect pkg: " + _arg0);
                }
                // If the service has been collected, the request is dropped and the caller still
                // gets a normal reply.
                if (service != null) {
                    // PID and UID must be captured here on the binder thread; inside the posted
                    // task, Binder.getCallingUid would report this process's own identity.
                    int pid = Binder.getCallingPid();
                    int uid = Binder.getCallingUid();
                    String[] uidPackages = _this.outer.mApplication.getPackageManager().getPackagesForUid(uid);
                    // The claimed package must be one of the packages sharing the caller's UID, so
                    // a caller that owns only package A but sends package B gets
                    // IllegalArgumentException. The binder framework writes this exception into
                    // the reply for the caller.
                    if (uidPackages == null || !java.util.Arrays.asList(uidPackages).contains(_arg0)) {
                        throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + _arg0);
                    }
                    // ControllerConnectTask receives the caller identity captured above, since it
                    // runs later on the handler.
                    service.mHandler.post(new ControllerConnectTask(_this, _arg1, service, _arg0, pid, uid));
                }

                reply.writeNoException();
                return true;
            }
            case 2: {
                IBinder _aidl_binder2 = data.readStrongBinder();
                if (_aidl_binder2 == null) {
                    _arg1 = null;
                } else {
                    IInterface _aidl_iin2 = _aidl_binder2.queryLocalInterface("jallatec.projection.IProjectionManagerCallback");
                    _arg1 = (_aidl_iin2 == null || !(_aidl_iin2 instanceof ProjectionManagerCallback)) ? new ProjectionManagerCallbackProxy(_aidl_binder2) : (ProjectionManagerCallback) _aidl_iin2;
                }

                ProjectionControllerService _result = ((ProjectionControllerService.ServiceBinder)this).mService.get();
                // A null callback or a collected service makes disconnect a no-op.
                if (_result != null && _arg1 != null) {
                    final ProjectionManagerCallback client = _arg1;
                    // Runs on the service's handler thread. The entry is keyed by the callback's
                    // binder, and the removed ClientDeathRecipient, if any, is unlinked so it no
                    // longer fires when that client dies.
                    _result.mHandler.post(() -> {
                        ProjectionControllerService.ClientDeathRecipient dr = _result.mRecipients.remove(client.asBinder());
                        if (dr != null) client.asBinder().unlinkToDeath(dr, 0);
                    });
                }
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * The stub is itself the binder.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }
}
