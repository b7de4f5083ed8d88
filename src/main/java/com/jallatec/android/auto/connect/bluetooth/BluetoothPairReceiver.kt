/*
 * Intercepts Bluetooth pairing requests from the device currently being projected and sends the
 * pairing code through the endpoint manager instead of leaving the request to the system. register
 * must run before any broadcast can arrive. The isRegistered flag lets unregister be called
 * repeatedly, or before register, without throwing. Requests from any other device pass through
 * untouched to lower-priority receivers.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.device.DeviceManagement

import java.util.Locale

class BluetoothPairReceiver : BroadcastReceiver() {
    private var isRegistered = false
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d(TAG, "onReceive: " + intent.action)
        if (BluetoothDevice.ACTION_PAIRING_REQUEST == intent.action) {
            val projectedDevice = DeviceManagement.get()?.curProjectedDevice
            val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // Only pairing requests from the currently projected device are handled here
            if (bluetoothDevice == null || projectedDevice == null || TextUtils.isEmpty(projectedDevice.btAddress) || !projectedDevice.btAddress?.equals(bluetoothDevice.address)!!) {
                return
            }
            // Stops the ordered broadcast so that lower-priority receivers do not also handle this
            // request; it is reached only after the address check has passed.
            abortBroadcast()
            BluetoothEndpointManager.get()?.updateDeviceInfo(bluetoothDevice.address, bluetoothDevice)
            val pairingVariant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, Int.MAX_VALUE)
            val extraPairingKey = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, Int.MAX_VALUE)
            when (pairingVariant) {
                BluetoothDevice.PAIRING_VARIANT_PIN -> {
                    LogUtils.d(false, TAG, "ACTION_PAIRING_REQUEST PAIRING_VARIANT_PIN : $extraPairingKey")
                    // Zero-pads the PIN to four digits, so key 42 becomes "0042"; the padded value
                    // is both set on the device and sent on.
                    val pin = String.format(Locale.US, "%04d", extraPairingKey)
                    bluetoothDevice.setPin(pin.toByteArray())
                    BluetoothEndpointManager.get()!!.sendAuthData(pin, 4)
                }
                BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION -> {
                    LogUtils.d(false, TAG, "ACTION_PAIRING_REQUEST PAIRING_VARIANT_PASSKEY_CONFIRMATION : $extraPairingKey")
                    // Pads the passkey to six digits, so 1234 becomes "001234"; unlike the PIN
                    // case, nothing is set on the device here.
                    val pkc = String.format(Locale.US, "%06d", extraPairingKey)
                    BluetoothEndpointManager.get()!!.sendAuthData(pkc, 2)
                }
                else -> return
            }
        }
    }

    fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        // A high priority lets this receiver see the ordered pairing broadcast before
        // lower-priority receivers, which abortBroadcast then cuts off.
        intentFilter.priority = 1000
        context.registerReceiver(this, intentFilter)
        isRegistered = true
    }

    fun unregister(context: Context) {
        try {
            if (isRegistered) {
                context.unregisterReceiver(this)
                isRegistered = false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "unregister: " + e.message)
        }
    }

    companion object {
        private const val TAG = "BluetoothPairReceiver"
    }
}
