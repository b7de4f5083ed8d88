/*
 * Packs one of two calls into a Runnable to run later: the DialogUtils constructor makes run()
 * show the disclaimer, and the TransportManager constructor makes it connect and start projection.
 * Both calls get the stored text and flag.
 */
package com.jallatec.android.auto.base.utils;

import com.jallatec.android.auto.connect.transport.TransportManager;

public final class DialogUtilsTask implements Runnable{

    /**
     * Typed as Object; each constructor fixes the mode together with the target, so the cast in
     * run() always matches.
     */
    public final Object target;

    public final boolean enabled;

    public final String text;

    // Selects which deferred action run() performs
    public final int mode;

    public DialogUtilsTask(DialogUtils target, String text, boolean enabled){
        this.mode = 0;
        this.target = target;
        this.text = text;
        this.enabled = enabled;
    }

    public DialogUtilsTask(String text, TransportManager target, boolean enabled){
        this.mode = 1;
        this.text = text;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                DialogUtils.showDisclaimerNow((DialogUtils)this.target, this.text, this.enabled);
                return;
            default:
                TransportManager.connectAndStartProjection(this.text, (TransportManager)this.target, this.enabled);
                return;
        }
    }
}
