/*
 * Runnable pairing a ServiceUtil with a raw List: mode 0 passes both to ServiceUtil.applyList, and
 * any other mode passes them to ServiceUtil.updateList. The list reference is kept as given, so
 * changes made to it before run() reach the call.
 */
package com.jallatec.android.auto.service;

import java.util.List;

public final class ServiceUtilListTask implements Runnable{

    public final ServiceUtil util;

    public final List list;

    // Selects which deferred action run() performs
    public final int mode;

    public ServiceUtilListTask(ServiceUtil serviceUtil, List list, int mode){
        this.mode = mode;
        this.util = serviceUtil;
        this.list = list;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                ServiceUtil.applyList(this.util, this.list);
                return;
            default:
                ServiceUtil.updateList(this.util, this.list);
        }
    }
}
