/*
 * Callback interface through which a manager client is given the controller's ControllerServiceRef
 * binder.
 */
package jallatec.projection;

import android.os.IInterface;
import android.os.RemoteException;

public interface ProjectionManagerCallback extends IInterface {

    void sendCallback(ProjectionControllerService.ControllerServiceRef controller) throws RemoteException;
}
