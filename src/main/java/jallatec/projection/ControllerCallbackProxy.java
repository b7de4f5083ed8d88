/*
 * Wraps a remote binder as a ProjectionControllerCallback, returning that same binder from
 * asBinder.
 */
package jallatec.projection;

import android.os.IBinder;

public final class ControllerCallbackProxy implements ProjectionControllerCallback {
    public IBinder binder;

    public ControllerCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
