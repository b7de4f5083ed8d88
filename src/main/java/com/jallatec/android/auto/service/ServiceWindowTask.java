/*
 * Runnable for two deferred calls that each take one boolean. The ServiceUtil constructor sets
 * mode 0, which calls ServiceUtil.applyEnabled, and the AndroidAutoWindow constructor sets mode 1,
 * which calls AndroidAutoWindow.runShowReroutingLoading. The two constructors take their arguments
 * in opposite order.
 */
package com.jallatec.android.auto.service;

import com.jallatec.android.auto.ui.AndroidAutoWindow;

public final class ServiceWindowTask implements Runnable{

    /**
     * Typed as Object and cast in run(); the mode that each constructor fixes keeps the cast
     * matching.
     */
    public final Object target;

    public final boolean enabled;

    // Selects which deferred action run() performs
    public final int mode;

    public ServiceWindowTask(ServiceUtil target, boolean enabled){
        this.mode = 0;
        this.target = target;
        this.enabled = enabled;
    }

    public ServiceWindowTask(boolean bool, AndroidAutoWindow androidAutoWindow){
        this.mode = 1;
        this.enabled = bool;
        this.target = androidAutoWindow;
    }

    @Override
    public final void run(){
        switch (this.mode) {
            case 0:
                ServiceUtil.applyEnabled((ServiceUtil)this.target, this.enabled);
                return;
            default:
                AndroidAutoWindow.runShowReroutingLoading(this.enabled, (AndroidAutoWindow)this.target);
        }
    }
}
