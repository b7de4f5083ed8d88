/*
 * Reports the result of bindProjectionState and the maximum Bluetooth connection count.
 */
package com.jallatec.android.auto.base.adapter;

public interface ProjectionBluetoothAdapter {
    boolean bindProjectionState();

    int getBluetoothMaxConnection();
}
