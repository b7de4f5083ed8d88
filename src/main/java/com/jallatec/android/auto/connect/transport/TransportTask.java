/*
 * Runnable carrying one string for two deferred static calls: mode 0 passes it to
 * TransportManager.waitAndDisconnectTcp, and any other mode passes it to showToast on
 * WPPManager$wifiProjectionProtocolCallback$1. What the string means depends on the mode.
 */
package com.jallatec.android.auto.connect.transport;

import com.jallatec.android.auto.connect.wireless.WPPManager$wifiProjectionProtocolCallback$1;

public final class TransportTask implements Runnable{

    public final String text;

    // Selects which deferred action run() performs
    public final int mode;

    public TransportTask(String str, int mode){
        this.mode = mode;
        this.text = str;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                TransportManager.waitAndDisconnectTcp(this.text);
                return;
            default:
                WPPManager$wifiProjectionProtocolCallback$1.showToast(this.text);
        }
    }
}
