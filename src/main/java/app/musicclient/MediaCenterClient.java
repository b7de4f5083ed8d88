/*
 * Declares a client token interface with no methods of its own; the nested Proxy only holds a
 * remote IBinder and returns it from asBinder, so the token can be sent back across Binder calls.
 */
package app.musicclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MediaCenterClient extends IInterface {
    abstract class Stub extends Binder implements MediaCenterClient {
        public static final int defaultCode = 0;

        public static final class Proxy implements MediaCenterClient {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
