/*
 * Callback stub that keeps a raw listener map and declares a nested interface reporting
 * registration and unregistration, each with an int, two strings and a binder.
 */
package app.media.info;

import android.os.IBinder;

import app.callback.ExCallback;

import java.util.HashMap;

public final class CallbackRegistry extends ExCallback.ExCallbackStub {
    public HashMap listeners = new HashMap<>();

    public interface ServiceCallback {
        void onRegistered(int i, String str, String str2, IBinder iBinder);

        void onUnregistered(int i, String str, String str2, IBinder iBinder);
    }
}
