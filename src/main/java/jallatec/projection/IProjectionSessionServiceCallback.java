/*
 * Callback through which a connecting client receives the session token and an extras bundle.
 */
package jallatec.projection;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IProjectionSessionServiceCallback extends IInterface {
   void onConnected(ProjectionSessionToken token, Bundle extras) throws RemoteException;
}
