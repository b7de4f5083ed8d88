/*
 * Runnable for two deferred calls on a GalManager: mode 0 calls GalManager.runResetTask, and any
 * other mode passes the manager to showBatteryWarning on GalManager$mAppMessageListener$1.
 */
package com.jallatec.android.auto.connect.gal;

public final class GalManagerTask implements Runnable{

    public final GalManager manager;

    // Selects which deferred action run() performs
    public final int mode;

    public GalManagerTask(GalManager manager, int mode){
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                GalManager.runResetTask(this.manager);
                return;
            default:
                GalManager$mAppMessageListener$1.showBatteryWarning(this.manager);
        }
    }
}
