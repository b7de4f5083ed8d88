package jallatec.projection;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public final class ControllerConnectTask implements Runnable {
   public final ProjectionManagerCallback client;
   public final ProjectionControllerService service;
    public final ProjectionControllerService.ServiceBinder connectionCallback;
    public final String packageName;

    @Override
   public void run() {
      IBinder binder = this.client.asBinder();
      // Any earlier entry for the same binder is replaced, so a reconnecting client keeps a single
      // map entry.
      this.service.mRecipients.remove(binder);
      try {
         ProjectionControllerService.ClientDeathRecipient dr = new ProjectionControllerService.ClientDeathRecipient(this.client, this.service);
         this.service.mRecipients.put(binder, dr);
         // linkToDeath throws RemoteException if the client has already died. The catch then
         // removes the entry just stored.
         binder.linkToDeath(dr, 0);
         ProjectionControllerService.ControllerServiceRef listener = connectionCallback.outer.mListener;
         // With no listener set, the client stays registered but receives no callback.
         if (listener != null) {
            this.client.sendCallback(listener);
         }
      } catch (RemoteException e) {
         Log.w("Acme.Controller", "Calling onConnect() failed. Dropping client. pkg=" + this.packageName);
         this.service.mRecipients.remove(binder);
      }
   }

    public ControllerConnectTask(ProjectionControllerService.ServiceBinder connectionCallback, ProjectionManagerCallback client,
            ProjectionControllerService service, String packageName, int clientPid, int clientUid) {
      this.connectionCallback = connectionCallback;
      this.client = client;
      this.service = service;
      this.packageName = packageName;
   }
}
