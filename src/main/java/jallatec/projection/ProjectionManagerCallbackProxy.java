/*
 * Client-side proxy that sends a ControllerServiceRef to a remote manager callback as binder
 * transaction code 1.
 */
package jallatec.projection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ProjectionManagerCallbackProxy implements ProjectionManagerCallback {

    public IBinder binder;

    public ProjectionManagerCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Writes the interface token, the controller binder and a trailing int 0, then makes a two-way
     * call (flags 0) and blocks until the reply arrives. readException rethrows any exception the
     * remote side reported. Both parcels are recycled in finally, even when the call fails.
     */
    @Override
    public void sendCallback(ProjectionControllerService.ControllerServiceRef controller) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("jallatec.projection.IProjectionManagerCallback");
            _data.writeStrongInterface(controller);
            _data.writeInt(0);
            this.binder.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
