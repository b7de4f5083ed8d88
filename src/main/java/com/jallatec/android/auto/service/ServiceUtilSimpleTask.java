/*
 * Runnable holding only a ServiceUtil and a mode: mode 0 calls ServiceUtil.runTask, and any other
 * mode calls ServiceUtil.runFollowUpTask, each with the stored instance.
 */
package com.jallatec.android.auto.service;

public final class ServiceUtilSimpleTask implements Runnable{

    public final ServiceUtil util;

    // Selects which deferred action run() performs
    public final int mode;

    public ServiceUtilSimpleTask(ServiceUtil serviceUtil, int mode){
        this.mode = mode;
        this.util = serviceUtil;
    }

    @Override
    public final void run(){
        switch (this.mode) {
            case 0:
                ServiceUtil.runTask(this.util);
                return;
            default:
                ServiceUtil.runFollowUpTask(this.util);
        }
    }
}
