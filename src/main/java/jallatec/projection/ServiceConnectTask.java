package jallatec.projection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public final class ServiceConnectTask implements Runnable {
   public final ProjectionSessionService service;
   public final ProjectionSessionService.SessionBinder handler;
   public final IProjectionSessionServiceCallback callback;
    public final String packageName;
    public final IProjectionSessionCallback callbackIface;

    @Override
   public void run() {
      // Runs on the service's handler thread, posted by the service stub.
      if (this.callback == null) {
         Log.w("Acme.ProjectionS", "Connect without a callback. Dropping client. pkg=" + this.packageName);
         return;
      }
      IBinder binder = this.callback.asBinder();
      try {
         ProjectionSessionService.ServiceDeathRecipient dr = new ProjectionSessionService.ServiceDeathRecipient(this.service, this.callback);
         // Stored before linking so the catch can remove it when linkToDeath fails because the
         // client already died. A recipient left by an earlier connect of the same client is
         // unlinked.
         ProjectionSessionService.ServiceDeathRecipient old = this.service.mConnections.put(binder, dr);
         if (old != null) {
            binder.unlinkToDeath(old, 0);
         }
         binder.linkToDeath(dr, 0);
         if (ProjectionSessionService.DBG) {
            Log.d("Acme.ProjectionS", "connect packageName: " + this.packageName + " callback: " + this.callbackIface);
         }

         // Reached only after the link succeeds. Any earlier session callback is overwritten, so a
         // session has one callback; it is in place before onServiceConnected pushes the device list.
         this.service.mSession.callback = this.callbackIface;
         this.service.onServiceConnected();
      } catch (RemoteException e) {
         Log.w("Acme.ProjectionS", "Calling onConnect() failed. Dropping client. pkg=" + this.packageName);
         this.service.mConnections.remove(binder);
         return;
      }

      try {
         Bundle args = new Bundle();
         // Reported to the client as the service's level in the connect extras.
         args.putInt("sdk_level", 5);
         this.callback.onConnected(this.handler.outer.mSession.sessionToken, args);
      } catch (RemoteException e) {
         Log.w("Acme.ProjectionS", "Calling onConnected() failed. Dropping client. pkg=" + this.packageName);
      }
   }

    public ServiceConnectTask(ProjectionSessionService.SessionBinder handler, IProjectionSessionServiceCallback callback,
            ProjectionSessionService service, String packageName, int clientPid, int clientUid, IProjectionSessionCallback callbackIface) {
      this.handler = handler;
      this.callback = callback;
      this.service = service;
      this.packageName = packageName;
      this.callbackIface = callbackIface;
   }
}
