/*
 * Binder stub of the session service that decodes connect and disconnect calls and hands the work
 * to the service's handler thread. Code 1 reads a package name and two callback binders and
 * resolves each to a local object or a proxy. It then checks that the calling uid owns the package
 * and posts a ServiceConnectTask. Code 2 posts removal of a client's death recipient, and both
 * codes reply with no exception even when the service has been collected.
 */
package jallatec.projection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public abstract class ProjectionSessionServiceStub extends Binder implements IInterface {
   public ProjectionSessionServiceStub() {
      this.attachInterface(this, "jallatec.projection.IProjectionSessionService");
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // The token check runs only for call codes and comes before any argument is read.
      if (code <= LAST_CALL_TRANSACTION && code >= FIRST_CALL_TRANSACTION) {
         data.enforceInterface("jallatec.projection.IProjectionSessionService");
      }

      switch (code) {
         case INTERFACE_TRANSACTION:
            reply.writeString("jallatec.projection.IProjectionSessionService");
            return true;
         case IBinder.FIRST_CALL_TRANSACTION:
            String localPackage = data.readString();
            // The order package, service callback, session callback is the wire contract; reading
            // out of order misaligns every later field.
            IBinder callbackBinder = data.readStrongBinder();
            IProjectionSessionServiceCallback cb;
            if (callbackBinder == null) {
               cb = null;
            } else {
               // A binder from the same process is used directly, and a remote one gets a
               // marshalling proxy.
               IInterface ifi = callbackBinder.queryLocalInterface("jallatec.projection.IProjectionSessionServiceCallback");
               if (ifi != null && ifi instanceof IProjectionSessionServiceCallback) {
                  cb = (IProjectionSessionServiceCallback)ifi;
               } else {
                  cb = new ProjectionSessionServiceCallbackProxy(callbackBinder);
               }
            }

            IBinder sessionCbBinder = data.readStrongBinder();
            IProjectionSessionCallback sessionCallback;
            if (sessionCbBinder != null) {
               IInterface ifi = sessionCbBinder.queryLocalInterface("jallatec.projection.IProjectionSessionCallback");
               if (ifi != null && ifi instanceof IProjectionSessionCallback) {
                  sessionCallback = (IProjectionSessionCallback)ifi;
               } else {
                  sessionCallback = new CallbackProxy(sessionCbBinder);
               }
            } else {
               sessionCallback = null;
            }

            // The cast requires this stub to be a ProjectionSessionService.SessionBinder, whose
            // weak service reference may already be cleared.
            ProjectionSessionService.SessionBinder handler = (ProjectionSessionService.SessionBinder) this;
            ProjectionSessionService service = handler.serviceRef.get();
            if (service == null) {
               Log.w("Acme.ProjectionS", "service is null");
            } else {
               // Caller identity is read here on the binder thread, because getCallingUid and
               // getCallingPid report the caller only while the transaction is being handled.
               int uid = Binder.getCallingUid();
               int pid = Binder.getCallingPid();
               // The calling uid must own the package it claims.
               String[] uidPackages = handler.outer.mContext.getPackageManager().getPackagesForUid(uid);
               // A uid with no packages, or a package missing from its list, fails; the exception
               // leaves onTransact before anything is posted.
               if (uidPackages == null || !java.util.Arrays.asList(uidPackages).contains(localPackage)) {
                  throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + localPackage);
               }

               // The task runs later on the service handler's thread, so registration happens
               // there rather than on the binder thread.
               service.mHandler.post(new ServiceConnectTask(
                  handler, cb, service, localPackage, pid, uid, sessionCallback
               ));
            }

            reply.writeNoException();
            return true;
         case 2:
            // Code 2 carries only a service callback binder, which may be null. Nothing is posted
            // if the service is gone or the binder is null.
            IBinder binder = data.readStrongBinder();
            IProjectionSessionServiceCallback serviceCb;
            if (binder == null) {
               serviceCb = null;
            } else {
               IInterface ifi = binder.queryLocalInterface("jallatec.projection.IProjectionSessionServiceCallback");
               if (ifi != null && ifi instanceof IProjectionSessionServiceCallback) {
                  serviceCb = (IProjectionSessionServiceCallback)ifi;
               } else {
                  serviceCb = new ProjectionSessionServiceCallbackProxy(binder);
               }
            }

            final ProjectionSessionService cbService = ((ProjectionSessionService.SessionBinder) this).serviceRef.get();
            if (cbService != null && serviceCb != null) {
               // The removal runs on the same handler as the connect task, so it is queued after
               // any connect posted earlier.
               cbService.mHandler.post(() -> {
                  ProjectionSessionService.ServiceDeathRecipient dr = cbService.mConnections.remove(serviceCb.asBinder());
                  if (dr != null) serviceCb.asBinder().unlinkToDeath(dr, 0);
               });
            }

            reply.writeNoException();
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
      }
   }
}
