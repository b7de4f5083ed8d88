package service;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Gives the binder of a head-unit service ("navi", ...) for the calling client.
 */
public interface OpenApiServicePool {
    IBinder getBinder(int pid, int uid, String packageName, String serviceKey) throws RemoteException;
}
