package app.staterecover;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The media center's state-recovery service ("jallatec.xsf.mediacenter.staterecover.IStateRecoverApiSvc").
 * The app only keeps a handle to it and makes no calls.
 */
public interface StateRecoverApi extends IInterface {
    abstract class Stub extends Binder implements StateRecoverApi {
        public static final int transaction = 0;

        public static final class Proxy implements StateRecoverApi {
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
