/*
 * Wraps the default BluetoothAdapter in a lazily created singleton that offers address lookup,
 * bonding, pairing confirmation, power control and lists of bonded and connected devices. Most
 * calls go through the adapter captured at construction. The permission-lint suppressions mean
 * callers must already hold the needed Bluetooth permissions.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.text.TextUtils

import com.jallatec.android.auto.base.utils.LogUtils

class BluetoothHelper private constructor() {
    private val mAdapter: BluetoothAdapter

    init {
        mAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    @get:SuppressLint("MissingPermission")
    val bluetoothAddress: String?
        get() = mAdapter.address

    @SuppressLint("MissingPermission")
    fun createBond(address: String) {
        // An empty or null address gives a null device, so no bond is requested, but the log line
        // still runs.
        val device = getRemoteDevice(address)
        LogUtils.d("BluetoothHelper", "pairDevice: device $device")
        device?.createBond()
    }

    fun getRemoteDevice(address: String?): BluetoothDevice? {
        // Empty input is rejected before the adapter call because BluetoothAdapter.getRemoteDevice
        // throws IllegalArgumentException for a string that is not a valid MAC address; a
        // non-empty malformed address still throws.
        if (TextUtils.isEmpty(address)) return null
        return mAdapter.getRemoteDevice(address)
    }

    val state: Int
        get() = BluetoothAdapter.getDefaultAdapter().state
    val isOpen: Boolean
        get() = mAdapter.isEnabled

    @SuppressLint("MissingPermission")
    fun open(): Boolean {
        return mAdapter.enable()
    }

    @SuppressLint("MissingPermission")
    fun close(): Boolean {
        return mAdapter.disable()
    }

    @get:SuppressLint("MissingPermission")
    val bondedDevices: List<BluetoothDevice>
        get() {
            val result = ArrayList<BluetoothDevice>()
            val bluetoothDevices = mAdapter.bondedDevices
            result.addAll(bluetoothDevices)
            return result
        }

    @get:SuppressLint("MissingPermission")
    val connectedDevices: List<BluetoothDevice>
        get() {
            val result = ArrayList<BluetoothDevice>()
            val bluetoothDevices = bondedDevices
            // Only bonded devices are checked, so a connected device that is not bonded never
            // appears in the result.
            for (d in bluetoothDevices) {
                if (d.isConnected) {
                    result.add(d)
                }
            }
            return result
        }

    @SuppressLint("MissingPermission")
    fun setPairingConfirmation(address: String, confirm: Boolean) {
        val device = getRemoteDevice(address)
        device?.setPairingConfirmation(confirm)
    }

    companion object {
        @Volatile
        private var instance: BluetoothHelper? = null

        @JvmStatic
        fun get(): BluetoothHelper? {
            // Double-checked locking: the outer check skips the lock once the instance exists, the
            // inner check stops two racing threads from both constructing one, and @Volatile makes
            // the published instance visible to other threads.
            if (instance == null) {
                synchronized(BluetoothHelper::class.java) {
                    if (instance == null) {
                        instance = BluetoothHelper()
                    }
                }
            }
            return instance
        }
    }
}
