/*
 * Runnable that registers a controller client. It replaces any death recipient already stored for
 * the client's binder, links a new one and, if the service's listener is set, sends it to the
 * client. A null client is logged and dropped, and on RemoteException the new entry is removed
 * again.
 */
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
      if (this.client == null) {
         Log.w("Acme.Controller", "Connect without a callback. Dropping client. pkg=" + this.packageName);
         return;
      }
      IBinder binder = this.client.asBinder();
      // Reconnecting the same client first removes and unlinks its previous recipient, so one
      // binder keeps one entry.
      ProjectionControllerService.ClientDeathRecipient old = this.service.mRecipients.remove(binder);
      if (old != null) {
         binder.unlinkToDeath(old, 0);
      }
      ProjectionControllerService.ClientDeathRecipient linked = null;
      try {
         ProjectionControllerService.ClientDeathRecipient dr = new ProjectionControllerService.ClientDeathRecipient(this.client, this.service);
         this.service.mRecipients.put(binder, dr);
         binder.linkToDeath(dr, 0);
         // Set only after linkToDeath succeeds, so the catch unlinks only a recipient that was
         // actually linked.
         linked = dr;
         // The listener is read through the binder's outer service at run time, not when the task
         // was created.
         ProjectionControllerService.ControllerServiceRef listener = connectionCallback.outer.mListener;
         if (listener != null) {
            this.client.sendCallback(listener);
         }
      } catch (RemoteException e) {
         Log.w("Acme.Controller", "Calling onConnect() failed. Dropping client. pkg=" + this.packageName);
         this.service.mRecipients.remove(binder);
         if (linked != null) {
            binder.unlinkToDeath(linked, 0);
         }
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
