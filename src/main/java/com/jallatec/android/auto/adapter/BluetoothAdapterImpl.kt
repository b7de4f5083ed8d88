/*
 * Reports fixed Bluetooth projection settings: it does not bind to projection state and allows one
 * connection.
 */
package com.jallatec.android.auto.adapter

import com.jallatec.android.auto.base.adapter.ProjectionBluetoothAdapter

class BluetoothAdapterImpl : ProjectionBluetoothAdapter {
    override fun bindProjectionState(): Boolean {
        return false
    }

    override fun getBluetoothMaxConnection(): Int {
        return 1
    }
}
