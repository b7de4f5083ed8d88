/*
 * Runnable for two calls on the stored BluetoothManager: mode 0 calls resetHelpReconnectHfp, and
 * any other mode calls runProjectionStatusCheck, each through a static method taking the manager.
 */
package com.jallatec.android.auto.connect.bluetooth;

public final class BluetoothManagerTask implements Runnable{

    public final BluetoothManager manager;

    // Selects which deferred action run() performs
    public final int mode;

    public BluetoothManagerTask(BluetoothManager manager, int mode){
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                BluetoothManager.resetHelpReconnectHfp(this.manager);
                return;
            default:
                BluetoothManager.runProjectionStatusCheck(this.manager);
                return;
        }
    }
}
