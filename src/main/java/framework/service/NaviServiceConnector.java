package framework.service;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds the service interface a client is attached to (the framework service, the navi server or
 * the media center). Subclasses override onServiceConnected to set up their side and call super.
 */
public class NaviServiceConnector<T extends IInterface> {
    public volatile T service;

    @SuppressWarnings("unchecked")
    public void onServiceConnected(IInterface service) {
        this.service = (T) service;
    }

    public boolean isServiceConnected() {
        T current = service;
        IBinder binder = current == null ? null : current.asBinder();
        return binder != null && binder.isBinderAlive();
    }
}
