package app.base;

import android.content.Context;

import navi.listener.APIReadyListener;

/**
 * Shared base of the cache singletons and of the navi and map API clients; init and release are
 * the clients' start and stop hooks.
 */
public abstract class BaseComponent {
    public void init(Context context, APIReadyListener apiReadyListener) {
    }

    public void release() {
    }
}
