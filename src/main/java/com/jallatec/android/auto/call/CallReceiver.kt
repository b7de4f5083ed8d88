/*
 * Turns phone-state broadcasts into call status for AndroidAutoAudioManager, noting whether the
 * call belongs to the phone currently being projected. On the first broadcast there is no
 * headset-client proxy yet, so one is requested and the state is applied once the proxy connects.
 * Later broadcasts use the cached proxy directly. To match the projected phone, the addresses of
 * connected devices that have calls are compared with the btAddress of DeviceManagement's current
 * projected device.
 */
package com.jallatec.android.auto.call

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadsetClient
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.device.DeviceManagement

class CallReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "CallReceiver"
        /**
         * The same value is the profile passed to getProfileProxy and the profile checked in both
         * listener callbacks, so only that profile sets or clears the cached proxy.
         */
        private const val HEADSET_CLIENT = 16
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        LogUtils.d(TAG, "onReceive action = $action")
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == action) {
            val stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
            // Without a proxy, stateStr is captured by the listener closure and applied when the
            // proxy connects, so the first broadcast's state is not dropped.
            if (bluetoothHeadsetClient != null) {
                setCallStatus(context, stateStr)
            } else {
                initBluetoothHeadset(context, stateStr)
            }
        }
    }

    private var bluetoothHeadsetClient: BluetoothHeadsetClient? = null

    private fun initBluetoothHeadset(context: Context, stateStr: String?) {
        if (bluetoothHeadsetClient == null) {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            mBluetoothAdapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    if (profile == HEADSET_CLIENT) {
                        bluetoothHeadsetClient = proxy as BluetoothHeadsetClient
                        setCallStatus(context, stateStr)
                    }
                }

                override fun onServiceDisconnected(profile: Int) {
                    if (profile == HEADSET_CLIENT) {
                        // With the proxy cleared, the next broadcast goes back through
                        // initBluetoothHeadset and asks for a new proxy.
                        bluetoothHeadsetClient = null
                    }
                }
            }, HEADSET_CLIENT)
        }
    }

    /**
     * Returns true only when some connected device has at least one current call and its address
     * equals the projected device's btAddress. A call on a second, non-projected phone gives
     * false, and so does having no proxy.
     */
    private fun isProjectedPhone(context: Context): Boolean {
        bluetoothHeadsetClient?.let {
            for (device in it.connectedDevices) {
                if (bluetoothHeadsetClient!!.getCurrentCalls(device).isNotEmpty()) {
                    val address = device.address
                    LogUtils.d(
                        TAG,
                        "bt Address = $address audioState = ${bluetoothHeadsetClient!!.getAudioState(device)}"
                    )
                    val curProjectedAddr = if (DeviceManagement.get()?.curProjectedDevice != null) {
                        DeviceManagement.get()?.curProjectedDevice?.btAddress
                    } else {
                        // With no projected device, curProjectedAddr stays null and the address
                        // comparison below cannot succeed.
                        null
                    }
                    if (address == curProjectedAddr) {
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun setCallStatus(context: Context, stateStr: String?) {
        // RINGING and OFFHOOK both report an active call. IDLE reports no call without checking
        // devices. A null or unknown state leaves the audio status untouched.
        if (TelephonyManager.EXTRA_STATE_RINGING == stateStr) {
            val isProjectedPhone = isProjectedPhone(context)
            AndroidAutoAudioManager.get().setCallStatus(true, isProjectedPhone)
            LogUtils.d(TAG, "isCall true  isProjectedPhone $isProjectedPhone")
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK == stateStr) {
            val isProjectedPhone = isProjectedPhone(context)
            AndroidAutoAudioManager.get().setCallStatus(true, isProjectedPhone)
            LogUtils.d(TAG, "isCall true  isProjectedPhone $isProjectedPhone")
        } else if (TelephonyManager.EXTRA_STATE_IDLE == stateStr) {
            AndroidAutoAudioManager.get().setCallStatus(false, false)
            LogUtils.d(TAG, "isCall false  isProjectedPhone false")
        }
    }

}
