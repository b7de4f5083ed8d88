/*
 * Declares a Binder interface with no methods of its own; Stub adds only the constant NO_OP, and
 * Proxy just holds the remote IBinder and returns it from asBinder.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteInterface extends IInterface {
    abstract public static class Stub extends Binder implements RemoteInterface {
        public static final int NO_OP = 0;

        public static final class Proxy implements RemoteInterface {
            public IBinder remote;

            public Proxy(IBinder binder){
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
