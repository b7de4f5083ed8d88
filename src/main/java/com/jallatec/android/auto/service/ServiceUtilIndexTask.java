/*
 * Runnable pairing a ServiceUtil with an int index: mode 0 hands both to ServiceUtil.applyIndex,
 * and any other mode hands them to ServiceUtil.updateIndex. The index is passed on without any
 * range check.
 */
package com.jallatec.android.auto.service;

public final class ServiceUtilIndexTask implements Runnable{

    // Selects which deferred action run() performs
    public final int mode;

    public final ServiceUtil util;

    public final int index;

    public ServiceUtilIndexTask(ServiceUtil serviceUtil, int index, int mode){
        this.mode = mode;
        this.util = serviceUtil;
        this.index = index;
    }

    @Override
    public final void run(){
        switch (this.mode) {
            case 0:
                ServiceUtil.applyIndex(this.util, this.index);
                return;
            default:
                ServiceUtil.updateIndex(this.util, this.index);
        }
    }
}
