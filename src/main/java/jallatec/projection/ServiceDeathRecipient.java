/*
 * Death recipient that, when the watched binder dies, asks the owning controller service reference
 * to remove the associated controller callback.
 */
package jallatec.projection;

import android.os.IBinder;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
   public final ProjectionControllerService.ControllerServiceRef owner;
   public final ProjectionControllerCallback callback;

   public ServiceDeathRecipient(ProjectionControllerService.ControllerServiceRef owner, ProjectionControllerCallback callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public void binderDied() {
      this.owner.removeCallback(this.callback);
   }
}
