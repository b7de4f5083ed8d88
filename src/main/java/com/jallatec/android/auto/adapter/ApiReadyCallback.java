/*
 * Forwards onAPIReady to a static handler chosen by callbackType, passing the stored target and
 * the ready flag.
 */
package com.jallatec.android.auto.adapter;

import com.jallatec.android.auto.navigation.focus.NaviServiceFocusImpl;

import navi.listener.APIReadyListener;

public final class ApiReadyCallback implements APIReadyListener {
    public final int callbackType;
    public final Object target;

    public ApiReadyCallback(int callbackType, Object target) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override // navi.listener.APIReadyListener
    public final void onAPIReady(boolean ready) {
        // Type 0 goes to MediaCenterAdapterImpl and every other value to NaviServiceFocusImpl;
        // target must be of that class, or the cast throws ClassCastException.
        switch (this.callbackType) {
            case 0:
                MediaCenterAdapterImpl.handleApiReady((MediaCenterAdapterImpl) this.target, ready);
                break;
            default:
                NaviServiceFocusImpl.onApiReady((NaviServiceFocusImpl) this.target, ready);
                break;
        }
    }
}
