/*
 * Runnable that calls one of three static methods chosen by mode: 0 calls
 * BluetoothReceiver.openBluetoothIfServiceConnected, 1 calls UsbHostManager.showUsbDeviceTip, and
 * any other value calls MainScreenProjectionManager$init$1.startRenderAfterConfig. Only the mode
 * is stored, with no target object.
 */
package com.jallatec.android.auto.connect.bluetooth;

import com.jallatec.android.auto.connect.usb.UsbHostManager;
import com.jallatec.android.auto.projection.display.MainScreenProjectionManager$init$1;

public final class BluetoothReceiverTask implements Runnable{

    // Selects which deferred action run() performs
    public final int mode;

    public BluetoothReceiverTask(int mode){
        this.mode = mode;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                BluetoothReceiver.openBluetoothIfServiceConnected();
                return;
            case 1:
                UsbHostManager.showUsbDeviceTip();
                return;
            default:
                MainScreenProjectionManager$init$1.startRenderAfterConfig();
        }
    }
}
