/*
 * Holds three Bluetooth profile connection states as BluetoothProfile state values.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.bluetooth.BluetoothProfile

class BluetoothStatusInfo {
    var a2dpStatus = 0
    var pbapStatus = 0
    var hfpStatus = 0
    /**
     * True only when all three are STATE_DISCONNECTED; that constant is 0, so a new instance
     * already counts as disconnected.
     */
    fun disconnected(): Boolean {
        return a2dpStatus == BluetoothProfile.STATE_DISCONNECTED && hfpStatus == BluetoothProfile.STATE_DISCONNECTED && pbapStatus == BluetoothProfile.STATE_DISCONNECTED
    }

    override fun toString(): String {
        return "BluetoothStatusInfo{" +
                "a2dpStatus=" + a2dpStatus +
                ", pbapStatus=" + pbapStatus +
                ", hfpStatus=" + hfpStatus +
                '}'
    }
}
