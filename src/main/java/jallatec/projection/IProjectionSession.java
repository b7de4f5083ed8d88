/*
 * Binder interface through which remote callers drive a projection session. Stub.onTransact checks
 * the interface token on call codes and unmarshals the arguments for codes 1 to 10. It posts each
 * call to the owning ProjectionSession as a handler message instead of handling it on the binder
 * thread. Every call is acknowledged with writeNoException whether or not the session still
 * exists, and codes outside the switch fall back to Binder's default handling.
 */
package jallatec.projection;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

public interface IProjectionSession extends IInterface {

   /**
    * Mirrors ParcelWriter.writeNullableParcelable; any non-zero flag counts as present, not only
    * the 1 that writer emits.
    */
   final class ParcelHelper {
      // A leading int flags whether a parcelable follows; 0 means null.
      public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
         return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
      }
   }

   public abstract static class Stub extends Binder implements IProjectionSession {
      public static final int FLAG_NONE = 0;

      public Stub() {
         // Registering the descriptor lets queryLocalInterface return this object to in-process
         // callers, so they skip marshalling.
         this.attachInterface(this, "jallatec.projection.IProjectionSession");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only user call codes carry an interface token; system codes such as
         // INTERFACE_TRANSACTION pass without it, and a mismatched token makes enforceInterface
         // throw before any argument is read.
         if (code <= LAST_CALL_TRANSACTION && code >= FIRST_CALL_TRANSACTION) {
            data.enforceInterface("jallatec.projection.IProjectionSession");
         }

         switch (code) {
            case INTERFACE_TRANSACTION:
               reply.writeString("jallatec.projection.IProjectionSession");
               return true;
            // Start request: the device, then the result receiver, each with a presence flag, are
            // bundled into a StartRequest and posted as message 3.
            case IBinder.FIRST_CALL_TRANSACTION:
               final ProjectionDevice startDevice = (ProjectionDevice)ParcelHelper.readNullableParcelable(
                  data, ProjectionDevice.CREATOR
               );
               ResultReceiver startReceiver = (ResultReceiver)ParcelHelper.readNullableParcelable(data, ResultReceiver.CREATOR);
               // The cast requires this stub to be a ProjectionSession.SessionStub; its weak
               // reference yields null once the session is collected, and the call is then
               // acknowledged but dropped.
               final ProjectionSession startSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (startSession != null) {
                  ProjectionSession.StartRequest req = new ProjectionSession.StartRequest(startDevice, startReceiver);
                  startSession.postMessage(3, req, -1, -1);
               }

               reply.writeNoException();
               return true;
            // Stop: only the device is read, and it is posted as message 2 with both args set to
            // -1.
            case 2:
               final ProjectionDevice stopDevice = (ProjectionDevice)ParcelHelper.readNullableParcelable(data, ProjectionDevice.CREATOR);
               final ProjectionSession stopSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (stopSession != null) {
                  stopSession.postMessage(2, stopDevice, -1, -1);
               }

               reply.writeNoException();
               return true;
            // The UI category travels in arg1 of message 5.
            case 3:
               int uiCategory = data.readInt();
               final ProjectionSession categorySession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (categorySession != null) {
                  categorySession.postMessage(5, null, uiCategory, -1);
               }

               reply.writeNoException();
               return true;
            // The two ints keep their read order as arg1 and arg2 of message 6, which the handler
            // passes on as component and state.
            case 4:
               int state = data.readInt();
               int extra = data.readInt();
               final ProjectionSession stateSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (stateSession != null) {
                  stateSession.postMessage(6, null, state, extra);
               }

               reply.writeNoException();
               return true;
            // Resume carries nothing beyond the token and becomes message 4.
            case 5:
               final ProjectionSession resumeSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (resumeSession != null) {
                  resumeSession.postMessage(4, null, -1, -1);
               }

               reply.writeNoException();
               return true;
            // Command: the string, an optional bundle and an optional receiver are read in that
            // order and wrapped in a CommandPayload for message 1.
            case 6:
               final String command = data.readString();
               Bundle commandExtras = (Bundle)ParcelHelper.readNullableParcelable(data, Bundle.CREATOR);
               ResultReceiver commandReceiver = (ResultReceiver)ParcelHelper.readNullableParcelable(data, ResultReceiver.CREATOR);
               final ProjectionSession commandSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (commandSession != null) {
                  ProjectionSession.CommandPayload cp = new ProjectionSession.CommandPayload(command, commandExtras, commandReceiver);
                  commandSession.postMessage(1, cp, -1, -1);
               }

               reply.writeNoException();
               return true;
            // keyCode goes to arg1; the action int becomes arg2 = 1 when non-zero and 0 otherwise,
            // and the handler derives the down flag by testing arg2 == 1.
            case 7:
               int keyCode = data.readInt();
               int keyAction = data.readInt();
               final ProjectionSession keySession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (keySession != null) {
                  boolean isDown;
                  if (keyAction != 0) {
                     isDown = true;
                  } else {
                     isDown = false;
                  }

                  keySession.postMessage(7, null, keyCode, isDown ? 1 : 0);
               }

               reply.writeNoException();
               return true;
            // The number rides in obj and the accepted flag, reduced to 1 or 0, in arg1 of message
            // 8.
            case 8:
               String phoneNumber = data.readString();
               int accepted = data.readInt();
               final ProjectionSession callSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (callSession != null) {
                  boolean isAccepted;
                  if (accepted != 0) {
                     isAccepted = true;
                  } else {
                     isAccepted = false;
                  }

                  callSession.postMessage(8, phoneNumber, isAccepted ? 1 : 0, -1);
               }

               reply.writeNoException();
               return true;
            case 9:
               int muted = data.readInt();
               final ProjectionSession muteSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (muteSession != null) {
                  boolean isMuted;
                  if (muted != 0) {
                     isMuted = true;
                  } else {
                     isMuted = false;
                  }

                  // The handler reads the mute flag from arg1.
                  muteSession.postMessage(9, null, isMuted ? 1 : 0, -1);
               }

               reply.writeNoException();
               return true;
            // The device goes in obj and the reason in arg1 of message 10, which reaches the
            // two-argument onStopProjection.
            case 10:
               ProjectionDevice reasonDevice = (ProjectionDevice)ParcelHelper.readNullableParcelable(data, ProjectionDevice.CREATOR);
               int stopReasonV2 = data.readInt();
               final ProjectionSession reasonSession = ((ProjectionSession.SessionStub) this).sessionRef.get();
               if (reasonSession != null) {
                  reasonSession.postMessage(10, reasonDevice, stopReasonV2, -1);
               }

               reply.writeNoException();
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      public static final class Proxy implements IProjectionSession {
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
