package jallatec.projection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side marshaller for IProjectionSessionServiceCallback. Like CallbackProxy, the call is
 * oneway (flag 1): the token and the extras each go out with a presence flag under code 1.
 */
public final class ProjectionSessionServiceCallbackProxy implements IProjectionSessionServiceCallback {
   public IBinder remote;

   public ProjectionSessionServiceCallbackProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   @Override
   public void onConnected(ProjectionSessionToken token, Bundle extras) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("jallatec.projection.IProjectionSessionServiceCallback");
         IProjectionSessionCallback.ParcelWriter.writeNullableParcelable(parcel, token);
         IProjectionSessionCallback.ParcelWriter.writeNullableParcelable(parcel, extras);
         this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
         parcel.recycle();
      }
   }
}
