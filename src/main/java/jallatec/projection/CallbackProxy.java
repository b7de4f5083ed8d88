/*
 * Client-side proxy for IProjectionSessionCallback that turns each callback into a one-way binder
 * transaction on the wrapped IBinder. Every method obtains a pooled Parcel and writes the
 * interface token, then the arguments in a fixed order. It sends the parcel with FLAG_ONEWAY and
 * no reply parcel, and recycles it in finally even when transact throws. The transaction codes and
 * field order form the wire contract with the receiving side, so changing either breaks decoding
 * there.
 */
package jallatec.projection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.util.List;

public final class CallbackProxy implements IProjectionSessionCallback {
   /**
    * Binder of the remote callback; every transaction is sent to it, and asBinder hands it back
    * unchanged.
    */
   public IBinder remote;

   public CallbackProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public void onDeviceList(List<ProjectionDevice> devices) throws RemoteException {
      int i = 0;
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         // A null list is encoded as size -1, which keeps it apart from an empty list, which
         // writes 0 and no elements.
         if (devices == null) {
            parcel.writeInt(-1);
         } else {
            int size = devices.size();
            parcel.writeInt(size);

            // Each element carries its own presence flag, so null entries survive; for example two
            // devices with the second null write 2, then 1 and the first device, then 0.
            while(i < size) {
               ParcelWriter.writeNullableParcelable(parcel, devices.get(i));
               ++i;
            }
         }

         // Oneway means transact returns without waiting for the receiver to run the callback, and
         // no result or remote exception comes back.
         this.remote.transact(2, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onResult(int result) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         parcel.writeInt(result);
         this.remote.transact(6, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onMessage(String message, Bundle extras) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         parcel.writeString(message);
         // The string is written before the bundle, and a null bundle becomes a single 0.
         ParcelWriter.writeNullableParcelable(parcel, extras);
         this.remote.transact(8, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onStartRequest(ProjectionDevice device, ResultReceiver receiver) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         ParcelWriter.writeNullableParcelable(parcel, device);
         ParcelWriter.writeNullableParcelable(parcel, receiver);
         this.remote.transact(7, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onDeviceUpdate(ProjectionDevice device, int updateFlag, int reason) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         // Order is the device with its presence flag, then updateFlag, then reason.
         ParcelWriter.writeNullableParcelable(parcel, device);
         parcel.writeInt(updateFlag);
         parcel.writeInt(reason);
         this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onSuspended(int reason) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         parcel.writeInt(reason);
         this.remote.transact(3, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onFailed(int reason) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         parcel.writeInt(reason);
         this.remote.transact(4, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }

   @Override
   public void onSuccess(int code) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionCallback");
         parcel.writeInt(code);
         this.remote.transact(5, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }
}
