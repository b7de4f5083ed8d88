/*
 * Carries device and connection callbacks across Binder through Proxy, which
 * AndroidAutoService.Stub wraps around each remote DeviceStateListener. Every method writes the
 * interface token, then its argument, and makes a blocking transact. The codes are: onConnected 1,
 * onDisconnected 2, onConnectStatusChanged 3, onDevicesListed 4, onDeviceUpdated 5 and
 * onDevicesSynced 6. The reply is checked with readException, which rethrows any exception the
 * receiver reported, and both pooled parcels are recycled in finally whether or not the call
 * fails.
 */
package androidauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.android.auto.common.bean.LinkDevice;

import java.util.List;

public interface DeviceStateListener extends IInterface {
    void onConnectStatusChanged(int connectStatus) throws RemoteException;

    void onConnected() throws RemoteException;

    void onDeviceUpdated(LinkDevice linkDevice) throws RemoteException;

    void onDevicesListed(List<LinkDevice> list) throws RemoteException;

    void onDevicesSynced(List<LinkDevice> list) throws RemoteException;

    void onDisconnected() throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceStateListener {
        public static final int defaultTransactionCode = 0;

        public static final class Proxy implements DeviceStateListener {
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // androidauto.DeviceStateListener
            public final void onConnectStatusChanged(int connectStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IDeviceStateListener");
                    data.writeInt(connectStatus);
                    // Flags 0 makes this a blocking two-way call, so the caller waits until the
                    // listener's process has handled the status.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.DeviceStateListener
            public final void onConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IDeviceStateListener");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.DeviceStateListener
            public final void onDeviceUpdated(LinkDevice linkDevice) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IDeviceStateListener");
                    // A leading 1 or 0 tells the receiver whether LinkDevice fields follow, so a
                    // null device crosses as a single int 0. The receiver reads that int first and
                    // builds a LinkDevice only when it is nonzero, as AndroidAutoService.Stub does
                    // for its own LinkDevice arguments.
                    if (linkDevice != null) {
                        data.writeInt(1);
                        linkDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.DeviceStateListener
            public final void onDevicesListed(List<LinkDevice> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IDeviceStateListener");
                    // writeTypedList writes the element count and then each element behind its own
                    // presence marker. A null list is sent as count -1, so the receiver can tell
                    // null from empty. For example, two devices are written as 2, then 1 and the
                    // fields for each device.
                    data.writeTypedList(list);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.DeviceStateListener
            public final void onDevicesSynced(List<LinkDevice> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IDeviceStateListener");
                    // Uses the same list encoding as onDevicesListed but code 6, so the receiver
                    // can tell a sync apart from a listing.
                    data.writeTypedList(list);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // androidauto.DeviceStateListener
            public final void onDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jallatec.android.auto.common.IDeviceStateListener");
                    // Code 2 carries no arguments, only the token, so the receiver reads nothing
                    // after enforceInterface.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }
        }
    }
}
