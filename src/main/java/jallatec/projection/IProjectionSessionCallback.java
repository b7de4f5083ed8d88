/*
 * Callback contract a session uses to report device lists, device updates, results, messages,
 * start requests, and suspend, failure and success outcomes; CallbackProxy sends each one as a
 * one-way transaction. ParcelWriter supplies the nullable-parcelable encoding that
 * ParcelHelper.readNullableParcelable decodes.
 */
package jallatec.projection;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.util.List;

public interface IProjectionSessionCallback extends IInterface {
   void onDeviceList(List<ProjectionDevice> devices) throws RemoteException;

   void onResult(int result) throws RemoteException;

   void onMessage(String message, Bundle extras) throws RemoteException;

   void onStartRequest(ProjectionDevice device, ResultReceiver receiver) throws RemoteException;

   void onDeviceUpdate(ProjectionDevice device, int updateFlag, int reason) throws RemoteException;

   void onSuspended(int reason) throws RemoteException;

   void onFailed(int reason) throws RemoteException;

   void onSuccess(int code) throws RemoteException;

   public static final class ParcelWriter {
      // Writes a presence flag followed by the parcelable, or just 0 for null.
      public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable) {
         // writeToParcel gets flags 0, so the object is written as an ordinary argument rather
         // than as a return value.
         if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
         } else {
            parcel.writeInt(0);
         }
      }
   }
}
