/*
 * Marker binder for a navigation target. asInterface returns the local Stub for an in-process
 * binder, and otherwise a Proxy that only holds the remote binder. The Stub declares no methods
 * and does not override onTransact, so any transaction sent to it goes to Binder's default
 * handling.
 */
package jallatec.naviservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Navigation target handed to the navi service as a binder (naviToByNaviInfo). Declares no
 * methods of its own.
 */
public interface INaviInfo extends IInterface {
    String DESCRIPTOR = "jallatec.naviservice.INaviInfo";

    abstract class Stub extends Binder implements INaviInfo {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INaviInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INaviInfo ? (INaviInfo) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Lets a remote binder be typed as INaviInfo and handed back unchanged through asBinder.
         */
        public static final class Proxy implements INaviInfo {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
